/*
 * Builds its layout in code: a padded title text over a WebView that takes the rest of the height.
 * It then loads the url from the intent and lets back step through the page's history before
 * leaving.
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** A web page of a partner: the title bar shows extra_title, the WebView loads extra_url. */
public final class PartnerWebPageActivity extends AppCompatActivity {

    /**
     * Title and url may be null; a null title leaves the title text empty and a null url leaves
     * the page blank.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return new Intent(context, PartnerWebPageActivity.class)
                .putExtra("extra_title", title)
                .putExtra("extra_url", url)
                .putExtra("key_source", (String) null);
    }

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // 16 dp turned into pixels, e.g. 32 px at a density of 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        // Size in sp, the unit setTextSize uses when no unit is given.
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra("extra_title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(title);
        // Height 0 with weight 1 makes the WebView fill whatever height the title leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("extra_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only on the first page does it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

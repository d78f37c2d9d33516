/*
 * Adds a WebView to the titled content frame and loads the url extra in it, leaving the page blank
 * when the extra is missing.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page of the "url" extra under the "title" extra. */
public final class WebViewActivity extends TitledActivity {
    public WebView webView;

    @Override
    public CharSequence getScreenTitle() {
        // Read during super.onCreate, so a missing title extra leaves the toolbar untitled.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        getContent().addView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

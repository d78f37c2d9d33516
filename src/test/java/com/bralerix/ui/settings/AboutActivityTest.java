/*
 * Checks the About screen and the web page screen under Robolectric. It covers the version text,
 * outgoing links and their analytics event, the web-store fallback for updates, and the device
 * details copied after ten quick taps on the version row. It also covers the preference-gated
 * developer row and each way to leave. Every test builds a fresh activity through launch, reads
 * views by resource id, and inspects the intents the activity started through its Robolectric
 * shadow.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import analytics.EventSink;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Creates, starts and resumes a new About screen on each call, so a test can compare the
     * screen before and after a preference change.
     */
    private AboutActivity launch() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Returns the text of the first item in the system clipboard's primary clip, or null when
     * nothing has been copied.
     */
    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void showsVersionAndOpensLinks() {
        AboutActivity activity = launch();
        assertEquals("9.3.1_0115(0)", ((TextView) activity.findViewById(R.id.version_num_tv)).getText().toString());
        assertEquals(app.getString(R.string.app_name) + " Version",
                ((TextView) activity.findViewById(R.id.version_text_tv)).getText().toString());
        activity.findViewById(R.id.about_rating_btn).performClick();
        // The rating button opens the market details page for this package. It must also be the
        // last analytics event recorded, in category about with action mark_comment.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        EventSink.Entry last = EventSink.recent().get(EventSink.recent().size() - 1);
        assertEquals("about/mark_comment", last.category + "/" + last.action);
        activity.findViewById(R.id.ll_privacy).performClick();
        assertEquals("https://policy-pages.example/privacy-policy-en.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateFallsBackToTheWebStore() {
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        // Only a browser can handle the web store URL, and with activity checks on, an intent that
        // nothing resolves cannot start. The update click therefore has to end up on that web URL.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity activity = launch();
        activity.findViewById(R.id.about_update_btn).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tenthQuickTapCopiesDeviceDetails() {
        AboutActivity activity = launch();
        View version = activity.findViewById(R.id.about_version_btn);
        // Nine quick taps, then a 600 ms pause: the next tap starts a new run instead of counting
        // as the tenth, so nothing is copied yet. Nine more taps bring that run to ten. This
        // copies the DeviceUID, FCM Token and Version lines and resets tapCount to zero.
        for (int i = 0; i < 9; i++) version.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        version.performClick();
        assertNull(clip());
        for (int i = 0; i < 9; i++) version.performClick();
        String details = clip();
        assertTrue(details.contains("DeviceUID = "));
        assertTrue(details.contains("FCM Token = "));
        assertTrue(details.contains("Version = 9.3.1_0115"));
        assertEquals(0, activity.tapCount);
    }

    @Test
    public void developerRowOnlyWithItsPreference() {
        AboutActivity activity = launch();
        // By default the container holds four rows. Once the preference is set, a newly launched
        // screen adds a fifth row at index 4, which opens developer options with exactly the
        // single-top flag.
        assertEquals(4, activity.container.getChildCount());
        PreferenceUtils.getPreferences(app).edit().putBoolean("pref_developer_options", true).commit();
        activity = launch();
        View row = activity.container.getChildAt(4);
        assertEquals("Developer Options", ((TextView) row).getText().toString());
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeveloperOptionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void backAndHomeFinish() {
        AboutActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        // Clicks every image button in the toolbar, its navigation button among them, to test the
        // back path. The second page tests the home menu item path separately.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        AboutActivity other = launch();
        assertFalse(other.isFinishing());
        other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndUrl() {
        // The web page takes its toolbar title and the URL it loads from the title and url extras.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("title", "FAQ").putExtra("url", "https://faq.example/")).setup().get();
        assertEquals("FAQ", ((Toolbar) page.findViewById(R.id.titled_toolbar)).getTitle().toString());
        assertEquals("https://faq.example/", shadowOf(page.webView).getLastLoadedUrl());
    }
}

/*
 * Helpers for the theme apply page: logging its back exit, deciding whether it can skip a keyboard
 * preview, and sharing a text that carries the app's store link. Events go through
 * Analytics.logEvent, and the share event is logged only once the chooser has started.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import analytics.Analytics;
import analytics.EventParams;
import setup.KeyboardSetupChecker;

/** The try-out and share steps around a theme page. */
public final class ThemeShareHelper {
    private ThemeShareHelper() {
    }

    /** Records that the user left the page by its back button. */
    public static void recordExit(Activity activity) {
        Analytics.logEvent(activity, "theme_apply_page", "back_click");
    }

    /**
     * True when no preview needs to be shown: the keyboard is set up (the real one shows), or the preview in
     * root already shows.
     */
    public static boolean isPreviewReady(Activity activity, View root) {
        View preview = root.findViewById(R.id.flPreview);
        // && binds tighter than ||, so this is setup-complete OR (flPreview found AND visible); a
        // root without flPreview counts as ready only when setup is complete.
        return KeyboardSetupChecker.isSetupComplete(activity) || preview != null && preview.getVisibility() == View.VISIBLE;
    }

    /** Opens the system share sheet for the theme; false when nothing can share. */
    public static boolean addShareClickAction(Activity activity, String source, String packageName, String timeStamp) {
        // The share text is the share_theme_text resource formatted with this app's https store
        // link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_theme_text,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        // Reached only after the chooser started, so a failed share logs nothing.
        EventParams params = new EventParams();
        params.put("source", source);
        params.put("pkg", packageName);
        params.put("time", timeStamp);
        Analytics.logEvent(activity, "theme_share", "click", params);
        return true;
    }
}

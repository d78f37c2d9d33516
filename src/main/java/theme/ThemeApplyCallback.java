/*
 * Routes clicks from three unrelated screens through one listener. The constructor stores a screen
 * object and a type code, and onClick casts the object to the screen class that the type implies.
 * The two must therefore always be built as a matching pair: a mismatched pair throws
 * ClassCastException on the first tap, and any other type code does nothing.
 */
package theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import analytics.Analytics;
import app.wallpaper.home.WallpaperHomeFragment;
import util.ActivityStarter;

/** Clicks by `type`: 1 the DIY preview's keys (unlock), 5 the try-out page's activate, 3 the wallpaper page's more. */
public final class ThemeApplyCallback implements View.OnClickListener {
    /**
     * Held as Object because one listener class serves screens of unrelated types; the type code
     * decides its real class.
     */
    private final Object target;
    private final int type;

    public ThemeApplyCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1:
                // A tap on the DIY preview's keys asks to unlock the theme (only in the purchase state).
                ((DiyThemeSaveActivity) target).onUnlockRequested();
                break;
            case 5: {
                // Try-out page "activate": the keyboard setup, its result back through the result launcher.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                // The capacity of 3 matches the three entries put next; the bundle travels as the
                // single extra_bundle extra, so setup receives name, key and source together.
                Bundle bundle = new Bundle(3);
                bundle.putString("name", activity.getDisplayName());
                bundle.putString("key", activity.getTryoutKey());
                bundle.putString("source", activity.source);
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                // Launching through the page's result launcher, rather than calling startActivity,
                // is what returns the setup result to the try-out page.
                ActivityStarter.launch(activity.resultLauncher, intent);
                Analytics.logEvent(activity, "theme_apply_page", "activate_click");
                break;
            }
            case 3:
                // Wallpaper page "more": the settings menu.
                AppSettingsActivity.Companion.launch(((WallpaperHomeFragment) target).requireActivity());
                break;
            default:
                break;
        }
    }
}

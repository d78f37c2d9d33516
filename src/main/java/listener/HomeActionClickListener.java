/*
 * Click listener shared by three screens through a type code. Each case casts target to what it
 * needs, and any type besides 2, 3 and 4 does nothing.
 */
package listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import analytics.Analytics;
import analytics.ContextHelper;
import setup.BundleFactory;
import setup.KeyboardSetupChecker;
import wallpaper.WallpaperPreviewViewHolder;

/**
 * Clicks by `type`: 2 the wallpaper preview card's Apply/Unlock, 3 the keyboard page's "more" (opens the settings
 * menu), 4 the wallpaper page's apply (the setup screen while the keyboard is not set up, else the try-out screen).
 */
public final class HomeActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HomeActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2:
                // The wallpaper preview card's Apply/Unlock button.
                ((WallpaperPreviewViewHolder) target).onAction.invoke();
                return;
            case 3:
                // requireActivity throws if the fragment is detached at click time.
                AppSettingsActivity.Companion.launch(((Fragment) target).requireActivity());
                return;
            case 4: {
                FragmentActivity activity = ((Fragment) target).requireActivity();
                // The setup check runs on every click, so once setup is finished elsewhere the
                // button leads to the try-out screen.
                if (KeyboardSetupChecker.needsSetup(activity)) {
                    // BundleFactory.create() supplies the setup screen's extras.
                    activity.startActivity(SetupKeyboardActivity.Companion.newIntent(activity, BundleFactory.create()));
                } else {
                    // Passes the app's own package name and the source "wallpaper".
                    activity.startActivity(TryoutKeyboardActivity.Companion.buildPackageIntent(activity, activity.getPackageName(), "wallpaper"));
                }
                // Logged on both paths, after the activity is started, with the activity's event
                // params.
                Analytics.logEvent(activity, "wallpaper_page", "apply_click", ContextHelper.getEventParams(activity));
                return;
            }
        }
    }
}

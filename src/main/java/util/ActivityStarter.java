/*
 * Stateless static helpers for the screens: showing or removing a view, starting an intent through
 * an activity-result launcher with the no-handler case swallowed, and loading one fixed header
 * drawable into an image view with Glide, which ties the request to the activity's lifecycle.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull_2.R;

/** Small view and start helpers shared by the screens. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

    /** Starts the intent through the launcher; an intent that nothing handles is dropped. */
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Draws the home pages' header background into the given view. */
    public static void loadBackground(Activity activity, ImageView target) {
        Glide.with(activity).load(R.drawable.home_header_bg).into(target);
    }
}

/*
 * Handles the live-wallpaper picker's result for a screen passed in as an untyped target, and
 * chooses what to do by the type code the callback was built with.
 */
package listener;

import android.app.Activity;
import android.app.WallpaperManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import wallpaper.WallpaperSetDialogFragment;

/** Results of the live-wallpaper picker, by `type`: 13 the wallpaper set dialog. */
public final class WallpaperResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int type;

    public WallpaperResultCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Types other than 13 do nothing. For 13 the target must be a WallpaperSetDialogFragment
        // or the cast throws, and a cancelled result reports nothing.
        switch (type) {
            case 13:
                // The live-wallpaper picker set the wallpaper (of the home screen): report it and close.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((WallpaperSetDialogFragment) target).sendResult(WallpaperManager.FLAG_SYSTEM);
                }
                break;
            default:
                break;
        }
    }
}

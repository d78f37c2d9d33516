package d;

import android.app.Activity;
import android.app.WallpaperManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import wallpaper.WallpaperSetDialogFragment;

/** Activity-result lambdas; `type` picks the body and how `target` is cast (13: WallpaperSetDialogFragment). */
public final class d_2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int type;

    public d_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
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

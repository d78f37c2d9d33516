package androidx.camera.core;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardBinding;
import setup.KeyboardSetupChecker;
import util.ActivityStarter;

/** The app's result callbacks, by type (R8 lambda group). */
public final class j0_2 implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public j0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 6: {
                // Back from the keyboard setup: once set up, the real keyboard replaces the preview and the
                // theme is applied if it is installed.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                if (!KeyboardSetupChecker.isSetupComplete(activity)) {
                    return;
                }
                TryoutKeyboardBinding binding = (TryoutKeyboardBinding) activity.getBinding();
                binding.rootLayout.removeCallbacks(activity.showPreviewTask);
                binding.keyboardPreview.stopPreview();
                ActivityStarter.hide(binding.previewLayout);
                ActivityStarter.hide(binding.activateText);
                if (activity.packageName.length() != 0) {
                    activity.checkThemeInstalled();
                }
                binding.etKeyboardTry.requestFocus();
                break;
            }
            default:
                break;
        }
    }
}

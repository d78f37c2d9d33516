/*
 * Result callback for the keyboard setup screen, keyed by type. For type 6 it checks the setup
 * state itself and, once setup is complete, swaps the try-out page from its preview to the real
 * keyboard.
 */
package listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardBinding;
import setup.KeyboardSetupChecker;
import util.ActivityStarter;

/** Results of the keyboard setup screen, by `type`: 6 the try-out page. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public SetupResultCallback(Object target, int type) {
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
                // The result code is never read; what counts is whether setup is now complete, and
                // if not, the preview stays.
                if (!KeyboardSetupChecker.isSetupComplete(activity)) {
                    return;
                }
                TryoutKeyboardBinding binding = (TryoutKeyboardBinding) activity.getBinding();
                // The pending showPreviewTask is removed first, so a delayed task cannot restart
                // the demo that is stopped next.
                binding.rootLayout.removeCallbacks(activity.showPreviewTask);
                binding.keyboardPreview.stopPreview();
                ActivityStarter.hide(binding.previewLayout);
                ActivityStarter.hide(binding.activateText);
                // An empty packageName skips the installed-theme check.
                if (activity.packageName.length() != 0) {
                    activity.checkThemeInstalled();
                }
                // Focus goes to the try-out input field last, after the preview views are hidden.
                binding.etKeyboardTry.requestFocus();
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Handles an activity result by checking whether keyboard setup is still needed and, if not,
 * opening the try-out keyboard on the target fragment. The decision rests on the current setup
 * state, not on the result's code.
 */
package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.keyboard.home.KeyboardHomeFragment;
import setup.KeyboardSetupChecker;

/** Activity results by `type`: 12 back from the setup screen on the keyboard page (set up: the try-out screen). */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object target;

    public ActivityResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // target must be a KeyboardHomeFragment still attached to an activity; otherwise the cast
        // or requireActivity throws.
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
        if (!KeyboardSetupChecker.needsSetup(fragment.requireActivity())) {
            fragment.openTryoutKeyboard();
        }
    }
}

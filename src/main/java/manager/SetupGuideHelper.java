/*
 * Opens the keyboard setup screen from the given activity only when KeyboardSetupChecker says
 * setup is still needed; otherwise the call does nothing.
 */
package manager;

import android.app.Activity;
import android.content.Intent;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import setup.KeyboardSetupChecker;

/** Leads to the keyboard setup guide while the keyboard is not set up. */
public final class SetupGuideHelper {
    private SetupGuideHelper() {
    }

    public static void startKeyboardSetup(Activity activity) {
        if (KeyboardSetupChecker.needsSetup(activity)) {
            activity.startActivity(new Intent(activity, SetupKeyboardActivity.class));
        }
    }
}

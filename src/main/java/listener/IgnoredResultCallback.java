/*
 * Stateless singleton result callback whose onActivityResult does nothing, so a launcher can be
 * registered when the launched screen's result is not used.
 */
package listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** The settings menu's result callback of the setup screen: the menu shows no matter the outcome. */
public final class IgnoredResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}

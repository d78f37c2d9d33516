/*
 * Checks the keyboard setup check and the setup screen against faked system state. The enabled
 * input methods are set on the shadow InputMethodManager, and the selected one is written to the
 * secure default-input-method setting. Setup counts as complete only when this app's package is
 * both enabled and selected.
 */
package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSetupCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole enabled list with a single entry, so each call drops earlier ones; only
     * the package varies, and the service class stays fixed.
     */
    private void enable(String pkg) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(pkg, "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
    }

    /**
     * The setting holds a package/class component string; only the package part differs between
     * tests.
     */
    private void select(String pkg) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                pkg + "/com.android.inputmethod.latin.LatinIME");
    }

    @Test
    public void neitherEnabledNorSelectedNeedsSetup() {
        enable("com.other.keyboard");
        select("com.other.keyboard");
        assertTrue(KeyboardSetupChecker.needsSetup(app));
        assertFalse(KeyboardSetupChecker.isSetupComplete(app));
    }

    @Test
    public void enabledButNotSelectedNeedsSetup() {
        enable(app.getPackageName());
        select("com.other.keyboard");
        assertTrue(KeyboardSetupChecker.needsSetup(app));
    }

    @Test
    public void enabledAndSelectedIsComplete() {
        enable(app.getPackageName());
        select(app.getPackageName());
        assertFalse(KeyboardSetupChecker.needsSetup(app));
        assertTrue(KeyboardSetupChecker.isSetupComplete(app));
    }

    @Test
    public void setupScreenFinishesWithOkOnceBothStepsHold() {
        Intent intent = SetupKeyboardActivity.Companion.newIntent(app, null);
        ActivityController<SetupKeyboardActivity> controller =
                Robolectric.buildActivity(SetupKeyboardActivity.class, intent).setup();
        SetupKeyboardActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        // The enable step is expected to open the system input method settings; the test then
        // changes the state itself, since no settings screen runs.
        activity.findViewById(R.id.setup_step_enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        enable(app.getPackageName());
        // pause().resume() stands in for the user coming back from settings. With only the first
        // step done, the screen stays open and the select step becomes enabled; after both steps
        // it finishes with RESULT_OK.
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.setup_step_select).isEnabled());

        select(app.getPackageName());
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

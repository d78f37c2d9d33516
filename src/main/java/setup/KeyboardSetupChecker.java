/*
 * Answers whether the app's keyboard still needs setting up by checking two separate conditions.
 * The first is whether any enabled input method belongs to this app's package. The second is
 * whether the secure default-input-method setting names a component in this package. needsSetup
 * treats either missing step as unfinished, and isSetupComplete is its negation. Every call reads
 * the system state afresh; nothing is cached.
 */
package setup;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether this app's keyboard is ready: enabled in the system's input methods and selected as the current
 * one. Read from the InputMethodManager and Settings.Secure.
 */
public final class KeyboardSetupChecker {
    private KeyboardSetupChecker() {
    }

    /**
     * Matches by package only, so any input method declared by this package counts. A missing
     * InputMethodManager is reported as not enabled.
     */
    public static boolean isEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        String pkg = context.getPackageName();
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (pkg.equals(info.getPackageName())) return true;
        }
        return false;
    }

    public static boolean isSelected(Context context) {
        // The setting holds a flattened component name. unflattenFromString returns null for a
        // string without a slash, and the null check below covers that case as well as an unset
        // value.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName current = id == null ? null : ComponentName.unflattenFromString(id);
        return current != null && context.getPackageName().equals(current.getPackageName());
    }

    /** True while the keyboard is not enabled or not the selected input method. */
    public static boolean needsSetup(Context context) {
        return !isEnabled(context) || !isSelected(context);
    }

    public static boolean isSetupComplete(Context context) {
        return !needsSetup(context);
    }
}

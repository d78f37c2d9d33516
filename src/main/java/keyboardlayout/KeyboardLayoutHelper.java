/*
 * Forwards a layout change to the running LatinIME's reload; with no keyboard service running, the
 * call does nothing.
 */
package keyboardlayout;

import com.android.inputmethod.latin.LatinIME;

/** The keyboard layout flags changed: the running keyboard reloads its keys. */
public final class KeyboardLayoutHelper {
    private KeyboardLayoutHelper() {
    }

    public static void onLayoutChanged() {
        if (LatinIME.instance != null) {
            LatinIME.instance.reloadKeyboard();
        }
    }
}

/*
 * A single instance over a process-wide static flag. setFloatMode stores the flag, then tells the
 * running LatinIME and the current key layer, skipping each one when it is absent.
 */
package floating;

import com.android.inputmethod.latin.LatinIME;

import inputboard.InputBoard;

import ui.BoardManager;

/**
 * The floating keyboard: entered and left here, the keyboard drawn inset while it floats and its keys laid
 * out again for the layout settings left with it.
 */
public final class FloatKeyboardManager {
    private static final FloatKeyboardManager INSTANCE = new FloatKeyboardManager();
    private static boolean floatMode;

    public static FloatKeyboardManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFloatMode() {
        return floatMode;
    }

    public void setFloatMode(boolean on) {
        // Stored first, so isFloatMode already returns the new value during the calls that follow.
        floatMode = on;
        if (LatinIME.instance != null) {
            LatinIME.instance.applyFloatMode();
        }
        InputBoard keys = BoardManager.getKeyboardController();
        if (keys != null) {
            keys.refresh();
        }
    }
}

package floating;

import com.android.inputmethod.latin.LatinIME;

/** The floating keyboard: entered and left here, the keyboard drawn inset while it floats. */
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
        floatMode = on;
        if (LatinIME.instance != null) {
            LatinIME.instance.applyFloatMode();
        }
    }
}

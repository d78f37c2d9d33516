/*
 * Static bridges from keyboard parts to the running input method, reached through the static
 * LatinIME.instance; each method tests that instance for null first, so callers work whether or
 * not the service is alive, and board opening passes straight to BoardManager.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.view.SoundEffectConstants;

import appcontext.AppContextHolder;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;

import ui.BoardManager;

/** The keyboard's entry points for its parts: the running keyboard's context, its boards, its state. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void openBoard(BoardType type, Intent intent) {
        BoardManager.showLayer(type, intent);
    }

    /** The running keyboard, else the app. */
    public static Context getContext() {
        return LatinIME.instance != null ? LatinIME.instance : AppContextHolder.getInstance().getContext();
    }

    /** True while no editor is bound to the keyboard. */
    public static boolean isBusy() {
        // A missing keyboard instance also counts as busy.
        return LatinIME.instance == null || !LatinIME.instance.inputStarted;
    }

    /** Key-click feedback of a toolbar button. */
    public static void playClick() {
        // The instance can exist without an input view, so both must be present before the click
        // sound plays.
        if (LatinIME.instance != null && LatinIME.instance.inputView != null) {
            LatinIME.instance.inputView.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }
}

/*
 * Dismisses the keyboard's popups by asking BoardManager to close the emoji, menu and layout
 * boards in turn; all three are asked to close on every call.
 */
package popup;

import board.BoardType;

import ui.BoardManager;

/** The keyboard's popups are the boards over its keys (emoji, menu, layout menu): dismiss closes them. */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
        BoardManager.closeLayer(BoardType.BOARD_EMOJI);
        BoardManager.closeLayer(BoardType.BOARD_MENU);
        BoardManager.closeLayer(BoardType.BOARD_LAYOUT);
    }
}

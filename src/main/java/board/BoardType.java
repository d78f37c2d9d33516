/*
 * Four board layers, with nothing in the enum beyond their names and declaration order.
 */
package board;

/** The keyboard's layers that BoardManager shows over each other: keys, emoji, toolbar menu, layout menu. */
public enum BoardType {
    BOARD_INPUT, BOARD_EMOJI, BOARD_MENU, BOARD_LAYOUT
}

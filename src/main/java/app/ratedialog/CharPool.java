/*
 * Fills a shared list once, when the class loads, with each character of the pool cast to a byte.
 * They go in string order: uppercase, then lowercase, then digits.
 */
package app.ratedialog;

import java.util.ArrayList;

/** The 62 ASCII letters and digits, as bytes, for the store link's campaign id. */
final class CharPool {
    static final ArrayList<Byte> bytes = new ArrayList<>(62);

    static {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < chars.length(); i++) {
            bytes.add((byte) chars.charAt(i));
        }
    }

    private CharPool() {
    }
}

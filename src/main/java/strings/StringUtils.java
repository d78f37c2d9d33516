/*
 * Wraps TextUtils.isEmpty, which is true for a null or zero-length sequence.
 */
package strings;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}

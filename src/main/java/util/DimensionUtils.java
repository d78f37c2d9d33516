/*
 * Converts dp to whole pixels by the display density, rounded to nearest: 10 dp at density 2.75
 * gives 27.5, which becomes 28.
 */
package util;

import android.content.Context;

/** dp to pixels on the given context's display. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5, which rounds to 5.
 */
package display;

import android.content.res.Resources;

/** dp to pixels where no context is at hand: the system display's density. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

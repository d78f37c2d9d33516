/*
 * Reads width and height in pixels from the context's display metrics, which follow the current
 * orientation.
 */
package screen;

import android.content.Context;

/** The display size in pixels. */
public final class ScreenSizeUtils {
    private ScreenSizeUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

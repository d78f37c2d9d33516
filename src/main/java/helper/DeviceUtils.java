/*
 * Reads orientation from the system-wide Resources, so any value but landscape, undefined
 * included, counts as portrait.
 */
package helper;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}

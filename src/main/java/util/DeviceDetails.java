/*
 * Static readers of device facts: a four-line text built from android.os.Build fields, and the
 * navigation bar height read as a framework dimension resource.
 */
package util;

import android.app.Activity;
import android.os.Build;

/** Details of the device. */
public final class DeviceDetails {
    private DeviceDetails() {
    }

    /** A multi-line summary of the device and its system. */
    public static String describe() {
        return "Brand = " + Build.BRAND + "\n"
                + "Manufacturer = " + Build.MANUFACTURER + "\n"
                + "Model = " + Build.MODEL + "\n"
                + "Android = " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    /** Height of the system navigation bar in pixels, 0 when the system has none. */
    public static int getNavigationHeight(Activity activity) {
        // getIdentifier looks the dimen up by name in the android package and returns 0 when it
        // doesn't exist, which the next line maps to a height of 0.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}

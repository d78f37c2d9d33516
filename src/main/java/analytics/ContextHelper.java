/*
 * Builds an EventParams carrying the app's package name and, when the package manager can find
 * that package, its version name.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/** New event parameters pre-filled with the fields every event carries: the app's package and version. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static EventParams getEventParams(Context context) {
        EventParams params = new EventParams();
        String pkg = context.getPackageName();
        params.put("pkg", pkg);
        try {
            // A NameNotFoundException leaves the version out, but the params still carry pkg.
            params.put("version", context.getPackageManager().getPackageInfo(pkg, 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return params;
    }
}

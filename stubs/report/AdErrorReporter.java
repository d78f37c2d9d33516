// Stand-in for the ad network's error reporting (outside service): logs the failure.
package report;

import android.util.Log;

public final class AdErrorReporter {
    private AdErrorReporter() {}

    public static void report(String oid, String errorMsg) {
        Log.w("AdErrorReporter", oid + ": " + errorMsg);
    }
}

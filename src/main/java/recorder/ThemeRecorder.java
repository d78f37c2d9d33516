/*
 * Keeps a comma-separated list of package names in preferences. record drops any earlier copy of
 * the name and appends it, so each name appears once with the newest last: a,b,c after record(b)
 * becomes a,c,b.
 */
package recorder;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/** Remembers the theme packs whose download the user started, newest last. */
public final class ThemeRecorder {
    private static final ThemeRecorder INSTANCE = new ThemeRecorder();
    private static final String KEY = "recorded_themes";

    public static ThemeRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String packageName) {
        SharedPreferences prefs = AppContextHolder.getInstance().getContext().getSharedPreferences("theme_recorder", Context.MODE_PRIVATE);
        String list = prefs.getString(KEY, "");
        StringBuilder sb = new StringBuilder();
        for (String entry : list.split(",")) {
            // The empty first-use value splits into one empty entry, which is skipped.
            if (!entry.isEmpty() && !entry.equals(packageName)) {
                sb.append(entry).append(',');
            }
        }
        prefs.edit().putString(KEY, sb.append(packageName).toString()).apply();
    }
}

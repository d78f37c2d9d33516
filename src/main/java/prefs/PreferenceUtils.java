/*
 * Wraps the default SharedPreferences: every helper reads or writes the same default file,
 * getBoolean through the application context from App and the others through the context passed
 * in.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

/** The app's default SharedPreferences. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPreferences(App.getContext()).getBoolean(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return getPreferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the disk write finishes; getString sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }
}

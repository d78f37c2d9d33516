/*
 * Stores keyboard settings in the keyboard_settings preferences file. The static and instance
 * getters and setters all reach that file through the app context on each call. settingsValues is
 * a separate handle that loadSettings sets, and SettingsChecker uses it to tell whether loading
 * has happened. isLargeLayout alone reads the screen configuration instead.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/** The keyboard's settings, kept in preferences: one-hand and split layouts, key sound, language, the large layout of big screens. */
public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();

    /** The keyboard's settings once the keyboard service has loaded them (loadSettings); null before. */
    public SharedPreferences settingsValues;

    public void loadSettings(Context context) {
        // Opens the same file the getters use, so settingsValues and prefs() see the same values.
        settingsValues = context.getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("one_hand", false);
    }

    public static void setOneHandMode(boolean on) {
        // apply updates the in-memory value at once and writes to disk later.
        prefs().edit().putBoolean("one_hand", on).apply();
    }

    /** Screens of 600dp and wider use the large keyboard layout. */
    public static boolean isLargeLayout() {
        // A 600dp-wide tablet gives true and a 411dp phone false; the smallest width does not
        // change with orientation.
        return AppContextHolder.getInstance().getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isSplitMode() {
        return prefs().getBoolean("split", false);
    }

    public void setSplitMode(boolean on) {
        prefs().edit().putBoolean("split", on).apply();
    }

    /** Key sound volume, 0 to 1. */
    public float getSoundVolume() {
        // A volume that was never stored reads as 0.5.
        return prefs().getFloat("sound_volume", 0.5f);
    }

    public boolean isSoundEnabled() {
        return prefs().getBoolean("sound_enabled", false);
    }

    public void setSoundEnabled(boolean on) {
        prefs().edit().putBoolean("sound_enabled", on).apply();
    }

    /** The keyboard's language, a subtype locale of res/xml/method.xml; null until one is chosen. */
    public String getLanguage() {
        return prefs().getString("language", null);
    }

    public void setLanguage(String locale) {
        prefs().edit().putString("language", locale).apply();
    }
}

/*
 * Keeps the rewarded-ad unlocks of wallpapers as a set of wallpaper keys in the app's preferences,
 * read through App.getContext(). isLocked checks lockType first and then looks the key up in that
 * set. unlock reads the set, adds the key and stores the enlarged set.
 */
package com.bralerix.data.model.wallpaper;

import com.bralerix.plugin.manager.App;

import java.util.HashSet;
import java.util.Set;

import prefs.PreferenceUtils;

/** Wallpaper helpers. */
public final class WallpaperKt {
    private static final String UNLOCKED = "unlocked_wallpapers";

    private WallpaperKt() {}

    /** True when the wallpaper still needs its rewarded-ad unlock (a missing wallpaper is not locked). */
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.getLockType() == 1
                && !PreferenceUtils.getPreferences(App.getContext()).getStringSet(UNLOCKED, new HashSet<>()).contains(wallpaper.getKey());
    }

    /** Records the wallpaper as unlocked (its rewarded ad was watched); it stays unlocked. */
    public static void unlock(Wallpaper wallpaper) {
        // A copy is edited because the set returned by getStringSet must not be changed in place.
        Set<String> keys = new HashSet<>(PreferenceUtils.getPreferences(App.getContext()).getStringSet(UNLOCKED, new HashSet<>()));
        keys.add(wallpaper.getKey());
        PreferenceUtils.getPreferences(App.getContext()).edit().putStringSet(UNLOCKED, keys).apply();
    }
}

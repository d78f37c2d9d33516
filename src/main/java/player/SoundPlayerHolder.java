/*
 * Saves the chosen key sound through the shared singleton into the keyboard_settings preferences.
 * A sound stores its name and volume, while null removes only the name and leaves the last volume
 * stored.
 */
package player;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

import sounds.SoundItem;

/** The keyboard's key sound: kept in the keyboard settings (name and volume), null for none. */
public final class SoundPlayerHolder {
    private static final SoundPlayerHolder INSTANCE = new SoundPlayerHolder();

    public static SoundPlayerHolder getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public void setSound(SoundItem sound) {
        if (sound == null) {
            prefs().edit().remove("key_sound").apply();
        } else {
            // apply updates the in-memory preferences at once and writes to disk later.
            prefs().edit().putString("key_sound", sound.name).putFloat("key_sound_volume", sound.getVolume()).apply();
        }
    }
}

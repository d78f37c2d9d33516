/*
 * Static identity values for the install. getDeviceUid creates the uid on its first call and reads
 * it back from preferences afterwards.
 */
package identity;

import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

import java.util.UUID;

import prefs.PreferenceUtils;

/** This install's identity: a device uid made once and kept in preferences, the channel and the app key. */
public final class DeviceInfo {
    public static String channel = "google_play";
    public static String appKey = "";

    private DeviceInfo() {
    }

    /**
     * synchronized, so two threads can't each generate and store a different uid.
     */
    public static synchronized String getDeviceUid() {
        SharedPreferences prefs = PreferenceUtils.getPreferences(App.getContext());
        String uid = prefs.getString("device_uid", null);
        if (uid == null) {
            // A random UUID without its hyphens: 32 hex characters.
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_uid", uid).apply();
        }
        return uid;
    }
}

/*
 * Returns a drawable for the device wallpaper, falling back to a bundled default whenever the
 * system gives none or the call fails.
 */
package device;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.green.zombie.skull_2.R;

/** The device's wallpaper, as the wallpaper pages show it. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The system wallpaper, or the app's default wallpaper when the system gives none (or may not be read). */
    public static Drawable getWallpaper(Resources resources) {
        Context context = App.getContext();
        try {
            // With no app context the manager is skipped and the default is used.
            Drawable wallpaper = context == null ? null : WallpaperManager.getInstance(context).getDrawable();
            if (wallpaper != null) {
                return wallpaper;
            }
        } catch (RuntimeException | LinkageError e) {
            // No permission to read the wallpaper, or no wallpaper service on this host: the default shows.
        }
        // Reached on a null context, a null wallpaper or a caught error; the null theme means the
        // default resolves against the given resources alone.
        return ResourcesCompat.getDrawable(resources, R.drawable.default_wallpaper, null);
    }
}

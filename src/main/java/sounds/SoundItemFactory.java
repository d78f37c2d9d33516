/*
 * Turns a sound name into a SoundItem by resolving it as a raw resource in the application
 * context's own package.
 */
package sounds;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Key sounds by name, from the app's raw resources. */
public final class SoundItemFactory {
    private SoundItemFactory() {
    }

    /** The sound of this name, or null when the app has none. */
    public static SoundItem create(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Context context = App.getContext();
        // getIdentifier gives 0 when no raw resource has this name. That 0 becomes null rather
        // than an item with an unusable id.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return id == 0 ? null : new SoundItem(name, id);
    }
}

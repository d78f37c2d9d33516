/*
 * Immutable settings-menu row: the constructor sets its final fields once, and they never change.
 */
package settings;

import android.graphics.drawable.Drawable;

/** One row of the settings menu: its type code (what a click opens), icon and title. */
public final class SettingItem {
    public final int type;
    public final Drawable icon;
    public final String title;

    public SettingItem(int type, Drawable icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }
}

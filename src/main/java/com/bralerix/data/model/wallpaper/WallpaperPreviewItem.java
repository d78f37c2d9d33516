/*
 * Wraps one wallpaper as a list Item so a detail list can show its preview row. The wallpaper is
 * held by reference.
 */
package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/** The row previewing the wallpaper of a detail list. */
public class WallpaperPreviewItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}

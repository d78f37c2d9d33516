/*
 * Wraps one Wallpaper so wallpaper lists can mix it with other Item rows.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/** A wallpaper card row. */
public class WallpaperItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}

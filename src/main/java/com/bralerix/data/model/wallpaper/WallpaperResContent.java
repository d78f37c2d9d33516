/*
 * Immutable full-image URL and kind of a wallpaper, Serializable so that Wallpaper can parcel it.
 */
package com.bralerix.data.model.wallpaper;

import java.io.Serializable;

/** The full image of a wallpaper and its kind: "static", or a live kind ("parallax", "gravity", "video"). */
public class WallpaperResContent implements Serializable {
    private final String imageUrl;
    private final String type;

    public WallpaperResContent(String imageUrl, String type) {
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Any non-null kind other than "static" counts as live, so an unknown kind is live too; a null
     * kind is not.
     */
    public boolean isLive() {
        return type != null && !"static".equals(type);
    }
}

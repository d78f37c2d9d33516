/*
 * Immutable name and image URL of one sticker, filled by StickerItem.fromJson. It is Serializable
 * because it travels inside a serialized StickerItem.
 */
package com.bralerix.data.model.sticker;

import java.io.Serializable;

/** One sticker of a pack: its name and image. */
public class StickerConfig implements Serializable {
    private final String name;
    private final String url;

    public StickerConfig(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Wraps a pack's sticker list as given, without copying it. StickerItem.fromJson always passes a
 * non-null ArrayList, which may be empty.
 */
package com.bralerix.data.model.sticker;

import java.io.Serializable;
import java.util.List;

/** The stickers of a pack. */
public class StickerContent implements Serializable {
    private final List<StickerConfig> stickerConfigs;

    public StickerContent(List<StickerConfig> stickerConfigs) {
        this.stickerConfigs = stickerConfigs;
    }

    public List<StickerConfig> getStickerConfigs() {
        return stickerConfigs;
    }
}

/*
 * Immutable unlock rule of a sticker pack. It must stay Serializable because StickerResItem
 * parcels the whole StickerItem by serialization.
 */
package com.bralerix.data.model.sticker;

import java.io.Serializable;

/** How a sticker pack is unlocked: type 1 needs a rewarded ad, any other type is free. */
public class Lock implements Serializable {
    private final int type;

    public Lock(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

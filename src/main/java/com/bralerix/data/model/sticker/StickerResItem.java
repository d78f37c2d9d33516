/*
 * Carries a sticker pack and its added flag to the sticker detail page as a Parcelable. The pack
 * is written as one Serializable and then the flag as an int. CREATOR reads them back in that same
 * order.
 */
package com.bralerix.data.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

/** A sticker pack handed to the sticker detail page ("extra_sticker_res"), and whether it is added already. */
public class StickerResItem implements Parcelable {
    private final StickerItem res;
    private final boolean added;

    public StickerResItem(StickerItem res, boolean added) {
        this.res = res;
        this.added = added;
    }

    public StickerItem getRes() {
        return res;
    }

    public boolean isAdded() {
        return added;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(res);
        // The boolean goes as 1 or 0, and createFromParcel treats only 1 as true.
        dest.writeInt(added ? 1 : 0);
    }

    public static final Creator<StickerResItem> CREATOR = new Creator<StickerResItem>() {
        @Override
        public StickerResItem createFromParcel(Parcel in) {
            return new StickerResItem((StickerItem) in.readSerializable(), in.readInt() == 1);
        }

        @Override
        public StickerResItem[] newArray(int size) {
            return new StickerResItem[size];
        }
    };
}

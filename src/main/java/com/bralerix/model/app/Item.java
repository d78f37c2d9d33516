/*
 * Mutable reference to a store theme, passed between pages as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order (key, package name, name), or the fields come back
 * swapped.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A reference to one store theme, handed to the theme detail page as the "key_item" extra. */
public class Item implements Parcelable {
    public String key;
    public String pkgName;
    public String name;

    public Item(String key, String pkgName, String name) {
        this.key = key;
        this.pkgName = pkgName;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
        dest.writeString(name);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // The three readString calls fill the constructor arguments in order, because Java
            // evaluates arguments left to right.
            return new Item(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}

/*
 * Holds a designer's name read from JSON and carries it through both Parcel and Java
 * serialization, so it can travel inside a Serializable Theme.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/** The designer of a store theme (Serializable too, as part of a Theme extra). */
public class Designer implements Parcelable, Serializable {
    public String name;

    public Designer(String name) {
        this.name = name;
    }

    public static Designer fromJson(JSONObject json) {
        // A missing JSON object gives null. An object without "name" gives a Designer whose name
        // is null, because of the null fallback.
        return json == null ? null : new Designer(json.optString("name", null));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, and createFromParcel reads that single string back. A new
        // field has to be written and read in the same order in both places.
        dest.writeString(name);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer(in.readString());
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}

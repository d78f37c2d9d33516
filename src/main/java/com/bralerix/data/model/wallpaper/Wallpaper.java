/*
 * Models a store wallpaper, built from backend JSON by fromJson or listFromJson and passed between
 * components as a Parcelable. Relative thumbnail and image paths are resolved against ApiClient's
 * base URL while parsing, so the stored URLs are already resolved. Author and content travel
 * through the Parcel as Serializable objects. WallpaperKt uses key and lockType to decide whether
 * the ad unlock is still owed.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerix.data.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A store wallpaper: thumbnail, full image content, author and lock type (1: unlocked by a rewarded ad). */
public class Wallpaper implements Parcelable {
    private final String key;
    private final String title;
    private final String thumbUrl;
    private final Author author;
    private final WallpaperResContent content;
    private final int lockType;

    public Wallpaper(String key, String title, String thumbUrl, Author author, WallpaperResContent content, int lockType) {
        this.key = key;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.author = author;
        this.content = content;
        this.lockType = lockType;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Author getAuthor() {
        return author;
    }

    public WallpaperResContent getContent() {
        return content;
    }

    public int getLockType() {
        return lockType;
    }

    /**
     * Key and title default to "", lockType to 0, and a missing content "type" to "static". A
     * missing author or content object leaves that field null instead of building an empty one.
     */
    public static Wallpaper fromJson(JSONObject json) {
        JSONObject author = json.optJSONObject("author");
        JSONObject content = json.optJSONObject("content");
        return new Wallpaper(json.optString("key"), json.optString("title"),
                ApiClient.resolve(json.optString("thumbUrl", null)),
                author == null ? null : new Author(author.optString("name", null)),
                content == null ? null : new WallpaperResContent(ApiClient.resolve(content.optString("imageUrl", null)),
                        content.optString("type", "static")),
                json.optInt("lockType"));
    }

    public static List<Wallpaper> listFromJson(JSONArray array) {
        List<Wallpaper> list = new ArrayList<>();
        // A null array gives an empty list; elements are parsed in order by fromJson.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel exactly: three strings,
        // two serializables, then the int.
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(thumbUrl);
        dest.writeSerializable(author);
        dest.writeSerializable(content);
        dest.writeInt(lockType);
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in.readString(), in.readString(), in.readString(), (Author) in.readSerializable(),
                    (WallpaperResContent) in.readSerializable(), in.readInt());
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}

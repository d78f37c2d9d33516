/*
 * An immutable value built from one json object of a category list, with the cover turned into a
 * full url through ApiClient.resolve.
 */
package com.bralerix.ui.store.singlecategory.model;

import com.bralerix.data.net.ApiClient;

import org.json.JSONObject;

/** One theme of a category grid: its key, name and cover image. */
public final class SingleCategoryThemeThumb {
    private final String key;
    private final String name;
    private final String cover;

    public SingleCategoryThemeThumb(String key, String name, String cover) {
        this.key = key;
        this.name = name;
        this.cover = cover;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public static SingleCategoryThemeThumb fromJson(JSONObject json) {
        // optString gives an empty string for a missing key or name, while a missing cover is
        // passed to resolve as null.
        return new SingleCategoryThemeThumb(json.optString("key"), json.optString("name"),
                ApiClient.resolve(json.optString("cover", null)));
    }
}

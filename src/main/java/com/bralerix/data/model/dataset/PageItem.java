/*
 * Holds the store fields of one theme and builds itself from server JSON. fromJson reads one
 * object, and listFromJson maps an array through it. toItem converts the theme to the model the
 * detail page takes.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.data.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A theme as a store list shows it: key, name, package and thumbnail. */
public class PageItem {
    private final String key;
    private final String name;
    private final String pkgName;
    private final String thumbUrl;
    /** The server's "theme_details_type": which theme detail layout the theme opens in; -1 when none is given. */
    public int detailsType = -1;

    public PageItem(String key, String name, String pkgName, String thumbUrl) {
        this.key = key;
        this.name = name;
        this.pkgName = pkgName;
        this.thumbUrl = thumbUrl;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /** The theme reference that the theme detail page takes as "key_item". */
    public com.bralerix.model.app.Item toItem() {
        // The argument order here is key, package, then name, unlike this class's own constructor.
        return new com.bralerix.model.app.Item(key, pkgName, name);
    }

    public static PageItem fromJson(JSONObject json) {
        // Missing text fields become empty strings through optString. Only the thumbnail defaults
        // to null before ApiClient.resolve receives it.
        PageItem item = new PageItem(json.optString("key"), json.optString("name"), json.optString("pkgName"),
                ApiClient.resolve(json.optString("thumbUrl", null)));
        // Example: {"theme_details_type": 2} gives 2, and a missing key gives -1.
        item.detailsType = json.optInt("theme_details_type", -1);
        return item;
    }

    public static List<PageItem> listFromJson(JSONArray array) {
        List<PageItem> list = new ArrayList<>();
        // A null array gives an empty list; otherwise entries are read in order, one PageItem
        // each.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }
}

/*
 * Builds a Theme from a JSON object. Text fields are copied, every image and download field goes
 * through ApiClient.resolve, the author goes through Designer.fromJson, and the lock type is read
 * from a nested object.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import com.bralerix.data.net.ApiClient;

import java.io.Serializable;

import org.json.JSONObject;

/** A store keyboard theme as the theme detail JSON gives it; image and download URLs are absolute. */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String icon;
    public String pushIcon;
    public String preview;
    public String previewCompress;
    public String downloadUrl;
    /**
     * Designer implements Serializable, which lets a Theme holding an author be serialized.
     */
    public Designer author;
    /** 1: unlocked by a rewarded ad; 0: free. */
    public int lockType;

    /**
     * json must be non-null. Absent string keys are read as null before being passed to
     * ApiClient.resolve.
     */
    public static Theme fromJson(JSONObject json) {
        Theme theme = new Theme();
        theme.key = json.optString("key", null);
        theme.name = json.optString("name", null);
        theme.pkg_name = json.optString("pkg_name", null);
        theme.icon = ApiClient.resolve(json.optString("icon", null));
        theme.pushIcon = ApiClient.resolve(json.optString("pushIcon", null));
        theme.preview = ApiClient.resolve(json.optString("preview", null));
        theme.previewCompress = ApiClient.resolve(json.optString("previewCompress", null));
        theme.downloadUrl = ApiClient.resolve(json.optString("downloadUrl", null));
        theme.author = Designer.fromJson(json.optJSONObject("author"));
        JSONObject lock = json.optJSONObject("lock");
        // Without a "lock" object the type is 0. A lock object without "type" also gives 0, since
        // optInt defaults to 0.
        theme.lockType = lock == null ? 0 : lock.optInt("type");
        return theme;
    }
}

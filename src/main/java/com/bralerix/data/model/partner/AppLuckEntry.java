/*
 * Holds one partner entry parsed from backend JSON: a link and an optional creative with the icon
 * source. Both URLs go through ApiClient.resolve, so relative paths are stored as full URLs.
 */
package com.bralerix.data.model.partner;

import com.bralerix.data.net.ApiClient;

import org.json.JSONObject;

/** The partner entry of the home pages: its link and its icon. */
public class AppLuckEntry {
    private final String link;
    private final AppLuckEntryCreative creative;

    public AppLuckEntry(String link, AppLuckEntryCreative creative) {
        this.link = link;
        this.creative = creative;
    }

    public String getLink() {
        return link;
    }

    public AppLuckEntryCreative getCreative() {
        return creative;
    }

    /**
     * A missing "link" or "src" stays null through resolve. A missing "creative" object gives a
     * null creative, not one with a null source.
     */
    public static AppLuckEntry fromJson(JSONObject json) {
        JSONObject creative = json.optJSONObject("creative");
        return new AppLuckEntry(ApiClient.resolve(json.optString("link", null)),
                creative == null ? null : new AppLuckEntryCreative(ApiClient.resolve(creative.optString("src", null))));
    }
}

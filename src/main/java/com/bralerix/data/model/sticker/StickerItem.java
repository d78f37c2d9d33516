/*
 * Models one sticker pack and builds it from backend JSON in fromJson, which resolves every
 * relative URL against ApiClient's base URL. The whole object graph (Lock, StickerContent,
 * StickerConfig) is Serializable, so StickerResItem can pass it between pages as one Parcel entry.
 */
package com.bralerix.data.model.sticker;

import com.bralerix.data.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A sticker pack: title, thumbnail, download URL of its package, lock and stickers. */
public class StickerItem implements Serializable {
    private final String key;
    private final String title;
    private final String thumbUrl;
    private final String downloadUrl;
    private final Lock lock;
    private final StickerContent stickerContent;

    public StickerItem(String key, String title, String thumbUrl, String downloadUrl, Lock lock, StickerContent stickerContent) {
        this.key = key;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.downloadUrl = downloadUrl;
        this.lock = lock;
        this.stickerContent = stickerContent;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Lock getLock() {
        return lock;
    }

    public StickerContent getStickerContent() {
        return stickerContent;
    }

    public static StickerItem fromJson(JSONObject json) {
        JSONObject lock = json.optJSONObject("lock");
        JSONArray stickers = json.optJSONArray("stickers");
        List<StickerConfig> configs = new ArrayList<>();
        // A missing "stickers" array gives an empty list rather than null, so getStickerContent()
        // is never null after fromJson.
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            JSONObject sticker = stickers.optJSONObject(i);
            configs.add(new StickerConfig(sticker.optString("name"), ApiClient.resolve(sticker.optString("url", null))));
        }
        // Key falls back to "", while title and both URLs fall back to null. A missing "lock"
        // object gives a null Lock rather than a Lock of type 0, which is what optInt returns for
        // a missing "type".
        return new StickerItem(json.optString("key"), json.optString("title", null),
                ApiClient.resolve(json.optString("thumbUrl", null)), ApiClient.resolve(json.optString("downloadUrl", null)),
                lock == null ? null : new Lock(lock.optInt("type")), new StickerContent(configs));
    }
}

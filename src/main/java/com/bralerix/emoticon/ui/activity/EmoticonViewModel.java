/*
 * Fetches one pack's JSON through ApiClient's callback form and turns it into a header row, an
 * optional colours row and one row per sticker. load sets LOADING directly, so it must be called
 * on the main thread; the result arrives there too, which allows setValue. Network failures map to
 * NETWORK_ERROR_TAB and malformed JSON to OTHER_EXCEPTION_TAB, and both also raise dataError.
 */
package com.bralerix.emoticon.ui.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.net.ApiClient;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import emoticonlist.EmoticonAdapter.Row;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import state.TabState;

/** Loads an emoticon pack (api/stickers/<key>.json) from the content server into the page's states. */
public final class EmoticonViewModel extends ViewModel {
    public final MutableLiveData<TabState> tabState = new MutableLiveData<>();
    public final MutableLiveData<String> iconUrl = new MutableLiveData<>();
    public final MutableLiveData<Integer> iconRes = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Row>> rows = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();

    public void load(String key) {
        tabState.setValue(TabState.LOADING);
        ApiClient.getJson("api/stickers/" + key + ".json", (pack, error) -> {
            try {
                if (error != null) {
                    // Rethrowing sends the transport error to the IOException branch. pack is used
                    // only after error is known to be null.
                    throw error;
                }
                ArrayList<Row> list = new ArrayList<>();
                String thumb = pack.optString("thumbUrl", "");
                list.add(new Row(Row.CATEGORY, pack.getString("title"), thumb.isEmpty() ? null : ApiClient.resolve(thumb)));
                String colors = pack.optString("colors", "");
                if (!colors.isEmpty()) {
                    list.add(new Row(Row.COLORS, colors, null));
                }
                // "title", "stickers" and each sticker's "name" and "url" are required and throw
                // JSONException when absent; "thumbUrl" and "colors" are optional.
                JSONArray stickers = pack.getJSONArray("stickers");
                for (int i = 0; i < stickers.length(); i++) {
                    JSONObject sticker = stickers.getJSONObject(i);
                    list.add(new Row(Row.ITEM, sticker.getString("name"), ApiClient.resolve(sticker.getString("url"))));
                }
                title.setValue(pack.getString("title"));
                if (thumb.isEmpty()) {
                    iconRes.setValue(R.drawable.ic_entry_sticker);
                } else {
                    iconUrl.setValue(ApiClient.resolve(thumb));
                }
                rows.setValue(list);
                // The header row is always present, so a pack with no stickers and no colours has
                // one row and shows EMPTY. A colours row alone counts as content.
                tabState.setValue(list.size() > 1 ? TabState.WATER_FALL : TabState.EMPTY);
            } catch (IOException e) {
                tabState.setValue(TabState.NETWORK_ERROR_TAB);
                dataError.setValue(true);
            } catch (JSONException e) {
                tabState.setValue(TabState.OTHER_EXCEPTION_TAB);
                dataError.setValue(true);
            }
        });
    }
}

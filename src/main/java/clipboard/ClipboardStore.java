/*
 * Keeps the clipboard history in memory as a cached list, and in the "clipboard" preferences as a
 * JSON array string under "items". load reads the preferences once per context and serves the
 * cache after that. Every change edits the cached list, then save writes the whole list back. The
 * public methods are synchronized on the singleton, so the cache and the stored string change
 * together.
 */
package clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The keyboard's clipboard history, kept in preferences across restarts. */
public final class ClipboardStore {
    private static final ClipboardStore INSTANCE = new ClipboardStore();
    /**
     * Null until the first load. Changes reach it only through load().
     */
    private List<ClipBoardItem> items;
    /** The app the items were read for: another app (process) reads them again. */
    private Context loadedFor;

    public static ClipboardStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    private synchronized List<ClipBoardItem> load() {
        Context context = AppContextHolder.getInstance().getContext();
        // Reloads whenever the context object differs from the one the cache was read for, not
        // only on first use.
        if (items == null || loadedFor != context) {
            loadedFor = context;
            items = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(prefs().getString("items", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject clip = array.getJSONObject(i);
                    items.add(new ClipBoardItem(clip.getString("content"), clip.getLong("timestamp"), clip.getBoolean("top")));
                }
            } catch (JSONException e) {
                // A malformed entry, such as one missing "timestamp", empties the whole history,
                // including entries read before it. The bad string stays stored until the next
                // save overwrites it.
                items.clear();
            }
        }
        return items;
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (ClipBoardItem item : items) {
                array.put(new JSONObject().put("content", item.getContent()).put("timestamp", item.getTimestamp())
                        .put("top", item.isTop()));
            }
        } catch (JSONException e) {
            // Keys are constants and the values are a string, a long and a boolean, so put is not
            // expected to throw here.
            throw new IllegalStateException(e);
        }
        // apply writes in the background. The in-memory list already holds the change, so reads in
        // this process see it at once.
        prefs().edit().putString("items", array.toString()).apply();
    }

    public synchronized List<ClipBoardItem> getItems() {
        // A copy of the list lets callers iterate while the store changes. The items inside are
        // the same objects, which update works with.
        return new ArrayList<>(load());
    }

    /** A copied text: new, or the same text again made newest. */
    public synchronized void add(String text) {
        // Matches by exact content. A repeated copy only refreshes the timestamp and keeps its pin
        // and its place in the list, so only the timestamp marks it newest.
        for (ClipBoardItem item : load()) {
            if (item.getContent().equals(text)) {
                item.setTimestamp(System.currentTimeMillis());
                save();
                return;
            }
        }
        // items is non-null here because load() ran in the loop above. New clips start unpinned.
        items.add(new ClipBoardItem(text, System.currentTimeMillis(), false));
        save();
    }

    /** The item (shared with the panel) changed its pin or time. */
    public synchronized void update(ClipBoardItem item) {
        // An item not in the cached list is ignored, and nothing is written.
        if (load().contains(item)) {
            save();
        }
    }

    public synchronized void remove(ClipBoardItem item) {
        if (load().remove(item)) {
            save();
        }
    }
}

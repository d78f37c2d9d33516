/*
 * Splits a home document into its tabs: listFromJson reads the "tabs" array in order and keeps
 * each tab's title, kind and full JSON text for its page to parse later.
 */
package pager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One tab of a home page as the content server gives it: its title, its kind and its JSON (rows included). */
public final class HomePage {
    public final String title;
    public final String kind;
    public final String json;

    public HomePage(String title, String kind, String json) {
        this.title = title;
        this.kind = kind;
        this.json = json;
    }

    /** The "tabs" of a home document. */
    public static List<HomePage> listFromJson(JSONObject document) {
        List<HomePage> pages = new ArrayList<>();
        JSONArray array = document.optJSONArray("tabs");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject page = array.optJSONObject(i);
            // optString gives an empty string for a missing title or kind; with no tabs array the
            // list is empty.
            pages.add(new HomePage(page.optString("title"), page.optString("kind"), page.toString()));
        }
        return pages;
    }
}

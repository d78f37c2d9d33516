// Stand-in for the analytics service behind the app's event wrappers (outside service).
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wrappers (Analytics, EventLogger, EventTracker, UsageReporter) write here: nothing is sent anywhere. Each
 * event is logged (tag "EventSink") and the most recent ones are kept in memory, oldest first.
 */
public final class EventSink {
    public static final int CAPACITY = 200;
    private static final ArrayDeque<Entry> RECENT = new ArrayDeque<>();

    /** One recorded event. */
    public static final class Entry {
        public final String category;
        public final String action;
        public final Map<String, String> params;

        Entry(String category, String action, Map<String, String> params) {
            this.category = category;
            this.action = action;
            this.params = params;
        }

        @Override
        public String toString() {
            return category + "/" + action + " " + params;
        }
    }

    private EventSink() {
    }

    public static void record(String category, String action, Bundle params) {
        Map<String, String> values = new LinkedHashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                values.put(key, value == null ? null : String.valueOf(value));
            }
        }
        Entry entry = new Entry(category, action, values);
        Log.i("EventSink", entry.toString());
        synchronized (RECENT) {
            if (RECENT.size() == CAPACITY) RECENT.removeFirst();
            RECENT.addLast(entry);
        }
    }

    public static List<Entry> recent() {
        synchronized (RECENT) {
            return new ArrayList<>(RECENT);
        }
    }

    public static void clear() {
        synchronized (RECENT) {
            RECENT.clear();
        }
    }
}

/*
 * A single shared reporter turns a usage kind and a package name into a "usage"/"record" analytics
 * event.
 */
package stats;

import analytics.EventSink;
import analytics.EventParams;

/** Reports what the keyboard is used for: a kind (4: the menu opened over an editor) and a package. */
public final class UsageReporter {
    private static final UsageReporter INSTANCE = new UsageReporter();

    public static UsageReporter getInstance() {
        return INSTANCE;
    }

    public void record(int kind, String packageName) {
        EventParams params = new EventParams();
        // Parameters are strings, so the number is converted; e.g. kind 4 is sent as "4".
        params.put("kind", String.valueOf(kind));
        params.put("pkg", packageName);
        EventSink.record("usage", "record", params.bundle);
    }
}

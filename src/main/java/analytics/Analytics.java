/*
 * Static entry points that pass an event's category, action and optional parameters on to
 * EventSink. The three-argument form sends no parameters.
 */
package analytics;

import android.content.Context;

/** The app's analytics facade: an event is a category, an action and optional parameters. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String category, String action) {
        logEvent(context, category, action, null);
    }

    public static void logEvent(Context context, String category, String action, EventParams params) {
        // A null params is sent to the sink as a null bundle.
        EventSink.record(category, action, params == null ? null : params.bundle);
    }
}

/*
 * Forwards an event straight to EventSink, sending a null bundle when params is null.
 */
package analytics;

/** Logs an event without a context at hand. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String category, String action, EventParams params) {
        EventSink.record(category, action, params == null ? null : params.bundle);
    }
}

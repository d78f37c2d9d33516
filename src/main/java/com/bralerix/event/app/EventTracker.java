/*
 * Funnels analytics events into EventSink. Each event is named by layout and item, and carries
 * operate_type and an optional value among its parameters.
 */
package com.bralerix.event.app;

import android.content.Context;

import analytics.EventParams;
import analytics.EventSink;

/** Events named by layout, item and operate type (the keyboard and menu events). */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(Context context, String layout, String item, String operateType) {
        logEvent(layout, item, operateType, null, null);
    }

    /** value and extra are optional; extra's values go with the event. */
    public static void logEvent(String layout, String item, String operateType, String value, EventParams extra) {
        EventParams params = new EventParams();
        // extra is copied first, so the fixed keys set below overwrite any entries of the same
        // name in it.
        if (extra != null) params.bundle.putAll(extra.bundle);
        params.put("operate_type", operateType);
        if (value != null) params.put("value", value);
        EventSink.record(layout, item, params.bundle);
    }
}

// Stand-in for Firebase Analytics (outside service): events go to the stand-in sink
// analytics.EventSink (logged and kept in memory), nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import analytics.EventSink;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Every name is recorded as given, while Firebase Analytics drops events whose names break its
     * naming rules.
     */
    public void logEvent(String name, Bundle params) {
        EventSink.record("firebase", name, params);
    }
}

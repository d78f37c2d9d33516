// Stand-in for Firebase Cloud Messaging (outside service): no push service; the registration
// token is a fixed local one, handed over as a completed task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * A fixed token in a task already completed, while Firebase Messaging fetches one from its
     * servers and completes later.
     */
    public Task<String> getToken() {
        return new Task<>("local-stand-in-token");
    }
}

/*
 * Stores the running Application in a static field during onCreate. Both getters return null until
 * onCreate has run.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

/* The application class of the manifest: gives the app context to the code that has none of its own. */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

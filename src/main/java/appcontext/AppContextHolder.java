/*
 * A process-wide singleton. getContext defers to App.getContext on every call rather than keeping
 * its own reference, and notifyAction stamps lastActionTime from the uptime clock so other code
 * can measure time since the user's last action.
 */
package appcontext;

import android.content.Context;
import android.os.SystemClock;

import com.bralerix.plugin.manager.App;

/** The app context for code that has none of its own, and the time of the user's last panel action. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    /** uptimeMillis of the last notifyAction, 0 before any. */
    public long lastActionTime;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }

    public void notifyAction() {
        // uptimeMillis ignores wall-clock changes and stops during deep sleep, so differences
        // taken from it count awake time only.
        lastActionTime = SystemClock.uptimeMillis();
    }
}

/*
 * Wraps a Bundle that callers fill with string values and that sinks read directly.
 */
package analytics;

import android.os.Bundle;

/** The parameters of one analytics event, string values by name. */
public class EventParams {
    public final Bundle bundle = new Bundle();

    public void put(String key, String value) {
        bundle.putString(key, value);
    }
}

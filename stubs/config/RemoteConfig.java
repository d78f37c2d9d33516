// Stand-in for Firebase Remote Config (outside service): no remote values, so every key answers
// the app's default.
package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfig {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final RemoteConfig instance = new RemoteConfig();

        private Holder() {}
    }

    private RemoteConfig() {}

    public String getString(String key, String def) {
        String value = values.get(key);
        return value != null ? value : def;
    }

    /** Test hook: a value as a remote config fetch would bring it. */
    public void put(String key, String value) {
        values.put(key, value);
    }
}

/*
 * Builds the bundle the setup screen receives: the empty form when there is no context, the other
 * form filled with source, name and key, where 3 is only a capacity hint.
 */
package setup;

import android.os.Bundle;

/** The setup screen's "extra_bundle": where setup was asked for, and the theme it was for. */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** An empty bundle: the setup screen was asked for with no source or theme. */
    public static Bundle create() {
        return new Bundle();
    }

    public static Bundle create(String source, String name, String key) {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", name);
        bundle.putString("key", key);
        bundle.putString("source", source);
        return bundle;
    }
}

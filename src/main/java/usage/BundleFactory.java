/*
 * Reports the theme-apply count held by the shared KeyboardSettingsHolder singleton through one
 * static call; the class cannot be instantiated.
 */
package usage;

import android.content.Context;

import theme.KeyboardSettingsHolder;

/** Usage counts reported with the apply page. */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** How many times a theme was applied. */
    public static int getCount(Context context) {
        return KeyboardSettingsHolder.Holder.INSTANCE.getApplyCount();
    }
}

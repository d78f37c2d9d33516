/*
 * Adapts a CustomTheme to the KeyboardConfig base. The id is custom_ followed by the timestamp
 * (for example, custom_42), and the resources and package name come from the given context.
 */
package themeitem;

import android.content.Context;

import theme.KeyboardConfig;

/** A custom (DIY) theme: drawn with this app's keyboard art, named after the custom theme. */
public class ThemeItem extends KeyboardConfig {
    public final CustomTheme customTheme;

    public ThemeItem(Context context, CustomTheme customTheme) {
        super("custom_" + customTheme.timeStamp, customTheme.name, context.getResources(), context.getPackageName());
        this.customTheme = customTheme;
    }

    public String getPkgName() {
        // packageName is inherited from KeyboardConfig and was set from context.getPackageName()
        // in the constructor.
        return packageName;
    }
}

/*
 * Describes the app's own bundled theme as a KeyboardConfig, built entirely from the given
 * context.
 */
package apptheme;

import android.content.Context;

import theme.KeyboardConfig;

/** The theme this app carries in its own resources, named after the app. */
public class AppThemeInfo extends KeyboardConfig {
    public AppThemeInfo(Context context) {
        // The package name is passed as both the first and the last argument. The label comes from
        // the application info and the resources are this app's own.
        super(context.getPackageName(), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                context.getResources(), context.getPackageName());
    }
}

/*
 * Constructs a KeyboardConfig for an installed theme package in one pass. Label, resources and
 * icon are all read at construction, so later calls make no PackageManager lookups.
 */
package externaltheme;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import theme.KeyboardConfig;

/** A theme installed as its own package: its label, icon and resources come through the PackageManager. */
public class ExternalThemeInfo extends KeyboardConfig {
    private final Drawable icon;

    public ExternalThemeInfo(PackageManager pm, ApplicationInfo info) throws PackageManager.NameNotFoundException {
        // getResourcesForApplication throws NameNotFoundException for a package no longer
        // installed, so no instance is made for it.
        super(info.packageName, info.loadLabel(pm).toString(), pm.getResourcesForApplication(info), info.packageName);
        this.icon = pm.getApplicationIcon(info);
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}

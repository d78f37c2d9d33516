/*
 * Every scope gets the SettingsStore singleton, typed as Object.
 */
package service;

import settings.SettingsStore;

/** Hands out the settings object of a scope. */
public final class SettingsProvider {
    private SettingsProvider() {
    }

    public static Object getService(SettingScope scope) {
        return SettingsStore.INSTANCE;
    }
}

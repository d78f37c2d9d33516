/*
 * Reports whether SettingsStore.loadSettings has run by testing its settingsValues field for null.
 */
package settings;

public final class SettingsChecker {
    private SettingsChecker() {
    }

    /** True once the keyboard service has loaded the keyboard settings. */
    public static boolean isLoaded() {
        return SettingsStore.INSTANCE.settingsValues != null;
    }
}

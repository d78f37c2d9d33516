/*
 * The only scope a settings lookup can name.
 */
package service;

/** Which settings a SettingsProvider lookup asks for. */
public enum SettingScope {
    SERVICE_SETTING
}

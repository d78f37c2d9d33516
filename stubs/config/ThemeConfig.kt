// Stand-in for the app's remote theme config (outside service): holds the app's defaults, no
// remote values, and is ready at once.
package config

import java.util.concurrent.CopyOnWriteArrayList

object ThemeConfig {
    private val values = mutableMapOf(
        // The partner entry shows on the keyboard page ("1") and on the wallpaper page ("0").
        "appluck_theme_config" to "1",
        "appluck_config" to "0",
    )

    /** Run when the config is ready or changes. */
    val changeListeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

    val isReady: Boolean = true

    fun get(key: String): String? = values[key]

    /** Test hook: a value as a remote config fetch would bring it; listeners hear the change. */
    fun put(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
        notifyChange()
    }

    fun notifyChange() {
        changeListeners.forEach { it() }
    }
}

// Stand-ins for the ad network's start-up (outside service): SDK initialisation and the splash ad.
package ads

import android.app.Activity
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object AdInitializer {
    fun interface Listener {
        fun onReady()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    /** Run when the remote config is ready or changed: the ads are configured and every listener hears onReady. */
    val changeListener: () -> Unit = { listeners.forEach { it.onReady() } }

    /** The stand-in network needs no set-up. */
    fun init(context: Context) {}

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    /** The stand-in network needs no warm-up for the next screens. */
    fun prepare(activity: Activity) {}
}

object AdLoaderHolder {
    /** The splash (app-open) ad. */
    val manager: AdLoaderManager = object : AdLoaderManager("splash_open", AdLoaderManager.INTERSTITIAL) {}
}

/*
 * Kotlin extensions: gone hides a view and frees its layout space, visible shows it again, and
 * launchSafely wraps an activity launch.
 */
package extension

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Launches the intent; an intent that nothing handles is dropped. */
fun ActivityResultLauncher<Intent>.launchSafely(intent: Intent) {
    try {
        // Without a matching activity, launch throws ActivityNotFoundException; the catch below
        // turns that into a no-op.
        launch(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

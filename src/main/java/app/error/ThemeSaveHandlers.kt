/*
 * Function objects, each bound to one DiyThemeSaveActivity, that the page subscribes to its
 * view-model streams. They only touch the activity's binding or call back into the activity, so
 * they must run on the main thread while the binding is live. The state, progress and loading
 * handlers all toggle the same loadingIV indicator, so whichever stream fires last decides whether
 * it shows.
 */
package app.error

import android.widget.Toast
import analytics.ContextHelper
import analytics.EventLogger
import com.bralerix.themecreator.DiyThemeSaveActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.ikeyboard.theme.green.zombie.skull_2.R
import extension.gone
import extension.visible
import manager.PurchaseManager
import manager.SetupGuideHelper
import viewmodel.ThemeSaveState

// The DIY theme save page's status handlers: each turns one view-model stream into what the page shows or does.

/** PURCHASE shows the unlock controls, APPLY the apply button. */
class ThemeSaveStateHandler(private val activity: DiyThemeSaveActivity) : (ThemeSaveState) -> Unit {
    override fun invoke(state: ThemeSaveState) {
        val binding = activity.binding
        if (state == ThemeSaveState.PURCHASE) {
            // In purchase mode the apply button hides and the activity decides which ad controls
            // show.
            binding.tvDiyThemeSaveApply.gone()
            activity.updateAdVisibility()
        } else {
            // Any other state hides every unlock and ad control before showing apply, so no ad
            // controls stay on screen after purchase.
            binding.tvAdUnlock.gone()
            binding.bgAdView.gone()
            binding.loadingIV.gone()
            binding.tvDiyThemeSaveApply.visible()
        }
    }
}

/** The loading indicator shows while saving, until 100. */
class ThemeSaveProgressHandler(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Example: 99 keeps the indicator visible, while 100 or more hides it.
        if (progress < 100) activity.binding.loadingIV.visible() else activity.binding.loadingIV.gone()
    }
}

class ThemeSaveAdHandler(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    /**
     * The loading flag is ignored; the activity recomputes ad visibility from its own state.
     */
    override fun invoke(loading: Boolean) = activity.updateAdVisibility()
}

class ThemeSaveUnlockHandler(private val activity: DiyThemeSaveActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = activity.onUnlockRequested()
}

/** An applied theme turns the apply button into a disabled "Applied". */
class ThemeSaveApplyHandler(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    override fun invoke(applied: Boolean) {
        val apply = activity.binding.tvDiyThemeSaveApply
        // Disabled once applied so the apply action cannot be repeated; false re-enables the
        // button and restores the apply label.
        apply.isEnabled = !applied
        apply.setText(if (applied) R.string.diy_applied else R.string.diy_apply)
    }
}

class ThemeSaveCloseHandler(private val activity: DiyThemeSaveActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = activity.onCloseRequested()
}

class ThemeSaveShareHandler(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    /**
     * The installed flag goes to the activity's save-result handling unchanged.
     */
    override fun invoke(installed: Boolean) = activity.onSaveResult(installed)
}

/** Loads the unlock ad again after a failure. */
class ThemeSaveRetryHandler(private val activity: DiyThemeSaveActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        PurchaseManager.loadWatchGroupAd(activity)
        // Visibility is refreshed right after the request is made, not when the ad arrives.
        activity.updateAdVisibility()
    }
}

class ThemeSaveEventDispatcher(private val activity: DiyThemeSaveActivity) : (String) -> Unit {
    /**
     * Every action string becomes an event in category diy_finish_page, carrying the package and
     * version params from ContextHelper built on the application context.
     */
    override fun invoke(action: String) =
        EventLogger.logEvent("diy_finish_page", action, ContextHelper.getEventParams(activity.applicationContext))
}

class ThemeSaveLoadingHandler(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) activity.binding.loadingIV.visible() else activity.binding.loadingIV.gone()
    }
}

/** Toasts the error's message. */
class ThemeSaveErrorHandler(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    /**
     * The Int is a string resource id, which is what this makeText overload takes.
     */
    override fun invoke(message: Int) = Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Opens the try-out page with the saved theme, or the keyboard setup guide. */
class ThemeSaveNavigator(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    override fun invoke(tryout: Boolean) {
        if (tryout) {
            // The try-out page receives the source tag diy and the view model's current theme.
            activity.startActivity(TryoutKeyboardActivity.newIntent(activity, "diy", activity.viewModel.theme))
        } else {
            // When tryout is false, the user is sent to keyboard setup instead.
            SetupGuideHelper.startKeyboardSetup(activity)
        }
    }
}

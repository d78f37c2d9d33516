/*
 * Final screen of the custom-theme flow: it shows a keyboard preview of the built theme, unlocks
 * it through a rewarded ad, and then applies it or sends the user to keyboard setup. onCreate
 * wires the preview, subscribes one handler per view-model LiveData, starts the banner,
 * interstitial and reward ad loads, and registers a purchase listener that onDestroy removes. A
 * reward marks the custom theme saved, builds the preview theme and moves the state to APPLY.
 * Apply then either applies at once or launches setup, whose result is checked again in
 * resultLauncher. Both the close button and back press end in onCloseRequested.
 */
package com.bralerix.themecreator

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.BindingActivity
import ads.AdRepository
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.green.zombie.skull.R
import com.bralerix.event.app.EventTracker
import analytics.EventParams
import com.bralerix.plugin.manager.App
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import app.error.NetworkErrorToaster
import app.error.ThemeSaveAdHandler
import app.error.ThemeSaveApplyHandler
import app.error.ThemeSaveCloseHandler
import app.error.ThemeSaveErrorHandler
import app.error.ThemeSaveEventDispatcher
import app.error.ThemeSaveLoadingHandler
import app.error.ThemeSaveNavigator
import app.error.ThemeSaveProgressHandler
import app.error.ThemeSaveRetryHandler
import app.error.ThemeSaveShareHandler
import savepage.ThemeSaveSource
import app.error.ThemeSaveStateHandler
import app.error.ThemeSaveUnlockHandler
import preview.ThemePreviewHolder
import analytics.ContextHelper
import analytics.EventLogger
import screen.ActivityHelper
import viewmodel.DiyThemeSaveViewModel
import viewmodel.DiyThemeSaveViewModelFactory
import viewmodel.ThemeSaveState
import util.ThemeShareHelper
import manager.BannerAd
import manager.PurchaseManager
import manager.SetupGuideHelper
import manager.ThemeAdHelper
import ads.AdListenerAdapter
import theme.KeyboardSettingsHolder
import extension.gone
import extension.launchSafely
import extension.visible
import theme.ThemeApplyCallback
import player.SoundPlayerHolder
import setup.KeyboardSetupChecker
import sounds.SoundItemFactory
import settings.SettingsStore
import service.SettingScope
import service.SettingsProvider
import databinding.DiyThemeSaveBinding

class DiyThemeSaveActivity : BindingActivity<DiyThemeSaveBinding>(), View.OnClickListener,
    ThemePreviewHolder.Listener {

    /**
     * Created lazily on first access from the launching intent, so the view model and its theme
     * outlive configuration changes.
     */
    val viewModel by viewModels<DiyThemeSaveViewModel> { DiyThemeSaveViewModelFactory(intent) }
    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPreviewHolder: ThemePreviewHolder

    // Returning from the keyboard setup: apply the saved theme once the keyboard is ready
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; the setup state is checked again, so a user who backs
            // out of setup gets nothing applied.
            if (!KeyboardSetupChecker.needsSetup(this)) {
                val theme = viewModel.theme
                if (theme != null) {
                    KeyboardSettingsHolder.Holder.INSTANCE.applyTheme(theme)
                    viewModel.themeApplied.value = true
                }
            }
        }

    override fun inflateBinding(): DiyThemeSaveBinding {
        return DiyThemeSaveBinding.inflate(layoutInflater)
    }

    override fun initWindow() {
        ActivityHelper.setImmersive(this)
    }

    override fun getPageName(): String = "DiyThemeSaveActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivDiyThemeSaveClose.setOnClickListener(this@DiyThemeSaveActivity)
        binding.bgAdView.setOnClickListener(this@DiyThemeSaveActivity)
        binding.tvAdUnlock.setOnClickListener(this@DiyThemeSaveActivity)
        binding.tvDiyThemeSaveApply.setOnClickListener(this@DiyThemeSaveActivity)
        binding.themePreviewLayout.setOnClickListener(this@DiyThemeSaveActivity)
        // ThemeApplyCallback receives this activity and the mode value 1.
        mPreviewHolder =
            ThemePreviewHolder(
                binding.themePreview.root as ViewGroup,
                binding.fabKeyboardPreviewSwitch,
                this@DiyThemeSaveActivity,
                ThemeApplyCallback(this, 1)
            )
        // Hides the holder's extra panel and prepares the tips and seek-bar widgets the holder
        // exposes.
        mPreviewHolder.addition.root.visibility = View.GONE
        mPreviewHolder.tipsWidgetBinding.initTipsView()
        mPreviewHolder.tipsWidgetEffectBinding.initTipsView()
        mPreviewHolder.seekBarBlurBinding.initSeekBar()
        mPreviewHolder.seekBarOpacityBinding.initSeekBar()
        // One dimension drives every margin below: regular keys get it on both sides, and the
        // outer rows get it doubled on one side. If it resolves to 3 px, a left key gets a 6 px
        // left margin.
        val margin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        for (view in mPreviewHolder.keys) {
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin
                lp.rightMargin = margin
            }
            // Reassigning the params is what makes the view request a new layout after the margins
            // change.
            view.layoutParams = lp
        }
        // Function keys get the same side margins as regular keys, but their background is cleared
        // so only the theme shows.
        for (view in mPreviewHolder.functionKeys) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin
                lp.rightMargin = margin
            }
            view.layoutParams = lp
        }
        val spaceView = mPreviewHolder.space
        val spaceLp = spaceView.layoutParams
        if (spaceLp is ViewGroup.MarginLayoutParams) {
            spaceLp.leftMargin = margin
            spaceLp.rightMargin = margin
        }
        spaceView.layoutParams = spaceLp
        // Left-column keys get a double left margin only; their right margin is left as it was.
        for (view in mPreviewHolder.leftKeys) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = margin * 2
            }
            view.layoutParams = lp
        }
        for (view in mPreviewHolder.rightKeys) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.rightMargin = margin * 2
            }
            view.layoutParams = lp
        }
        // Bottom-row keys get a double bottom margin, which keeps them clear of the preview's
        // lower edge.
        for (view in mPreviewHolder.bottomKeys) {
            view.setBackgroundColor(Color.TRANSPARENT)
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin = margin * 2
            }
            view.layoutParams = lp
        }
        // Each view-model stream gets its own handler bound to this activity; the observers follow
        // the activity lifecycle, so no manual unsubscribe is needed.
        viewModel.errorStatus.observe(this@DiyThemeSaveActivity, Observer { NetworkErrorToaster.INSTANCE.invoke(it) })
        viewModel.stateStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveStateHandler(this)))
        viewModel.progressStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveProgressHandler(this)))
        viewModel.adStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveAdHandler(this)))
        viewModel.unlockStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveUnlockHandler(this)))
        viewModel.applyStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveApplyHandler(this)))
        viewModel.closeStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveCloseHandler(this)))
        viewModel.shareStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveShareHandler(this)))
        viewModel.retryStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveRetryHandler(this)))
        viewModel.eventStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveEventDispatcher(this)))
        viewModel.loadingStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveLoadingHandler(this)))
        viewModel.errorTypeStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveErrorHandler(this)))
        viewModel.navigationStatus.observe(this@DiyThemeSaveActivity, Observer(ThemeSaveNavigator(this)))
        BannerAd.load(binding.adContainer, this)
        ThemeAdHelper.loadInterstitialAd(this)
        // The listener is added once per creation and removed in onDestroy, so rewards are not
        // delivered to a destroyed page.
        PurchaseManager.addListener(previewListener)
        PurchaseManager.loadWatchGroupAd(this@DiyThemeSaveActivity)
        EventLogger.logEvent("diy_finish_page", "show", ContextHelper.getEventParams(App.getContext()))
        // Back presses are routed here, so back and the close button share one exit path.
        onBackPressedDispatcher.addCallback(this) {
            onCloseRequested()
        }
    }

    /**
     * The preview listener callbacks below are required by the interface and have no effect on
     * this page.
     */
    override fun onModeChanged(mode: Int) {
    }

    override fun onPreviewHidden() {
    }

    override fun onThemeSelected(themeId: Int) {
    }

    override fun onBlurChanged(blurRadius: Float, open: Boolean) {
    }

    /**
     * When installed, the page builds a share action from the package name and the custom theme's
     * timestamp, using empty strings if there is no theme. If the share helper returns false, the
     * page just finishes; otherwise it opens the tryout keyboard first. When not installed, it
     * opens keyboard setup. Every path finishes the activity exactly once.
     */
    fun onSaveResult(isInstalled: Boolean) {
        if (isInstalled) {
            val theme = viewModel.theme
            val pkg = theme?.pkgName ?: ""
            val timeStamp = theme?.let { it.customTheme.timeStamp.toString() } ?: ""
            val isShared = ThemeShareHelper.addShareClickAction(this, "diy", pkg, timeStamp)
            if (!isShared) {
                finish()
                return
            }
            startActivity(TryoutKeyboardActivity.newIntent(this, "diy", theme))
        } else {
            SetupGuideHelper.startKeyboardSetup(this)
        }
        finish()
    }

    /**
     * A saved custom theme goes through onSaveResult(false), and an unsaved or missing one reaches
     * the same setup-and-finish steps directly. Either way, closing leads to the keyboard setup
     * guide.
     */
    fun onCloseRequested() {
        viewModel.customTheme?.let {
            if (it.isSaved) {
                onSaveResult(false)
                return
            }
        }
        SetupGuideHelper.startKeyboardSetup(this)
        finish()
    }

    /**
     * Does nothing unless the state is PURCHASE; a null state also returns early. The unlock_click
     * event is logged only after this guard passes.
     */
    fun onUnlockRequested() {
        val state = viewModel.stateStatus.value ?: return
        if (state != ThemeSaveState.PURCHASE) {
            return
        }
        // Users with ads removed go to the ad-free page. Everyone else triggers a fresh reward-ad
        // load, and the unlock button is swapped for the loading indicator while it loads.
        if (PurchaseManager.isRemoveAds) {
            PurchaseManager.goToAdFreePage(this)
        } else {
            PurchaseManager.loadWatchGroupAd(this@DiyThemeSaveActivity)
            updateAdVisibility()
        }
        EventLogger.logEvent("diy_finish_page", "unlock_click", ContextHelper.getEventParams(App.getContext()))
    }

    // Shows the loading indicator while the unlock ad is loading, otherwise the unlock button
    fun updateAdVisibility() {
        // Ad callbacks can arrive after finish(); this guard keeps them from touching the binding
        // then.
        if (isFinishing) {
            return
        }
        // No ad registered for the purchase oid counts as not loading, so the unlock button is
        // shown.
        val loading = AdRepository.getAd(PurchaseManager.oid)?.isLoading(null) ?: false
        if (loading) {
            binding.tvAdUnlock.gone()
            binding.bgAdView.visible()
            binding.loadingIV.visible()
        } else {
            binding.loadingIV.gone()
            binding.bgAdView.visible()
            binding.tvAdUnlock.visible()
        }
    }

    override fun onBackPressed() {
        // Clears the applied flag for a saved theme before the dispatcher runs the close path.
        if (viewModel.customTheme?.isSaved == true) {
            viewModel.themeApplied.value = false
        }
        // The dispatcher's callback closes the page as the close button does.
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                onCloseRequested()
            }

            // The ad background, the unlock label and the preview itself all start the same unlock
            // flow.
            R.id.bgAdView,
            R.id.tvAdUnlock,
            R.id.theme_preview_layout -> {
                onUnlockRequested()
            }

            R.id.tv_diy_theme_save_apply -> {
                // The bundle passes the same "diy" value as name, key and source to the setup
                // screen. The theme is then applied in resultLauncher's callback rather than here.
                if (KeyboardSetupChecker.needsSetup(this)) {
                    // 去开启输入法
                    val bundle = Bundle(3)
                    bundle.putString("name", "diy")
                    bundle.putString("key", "diy")
                    bundle.putString("source", "diy")

                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", bundle)
                    resultLauncher.launchSafely(intent)
                } else {
                    // The direct path applies only when the view model holds a theme. The
                    // apply_click event is logged even if none is present, but never on the setup
                    // path.
                    val theme = viewModel.theme
                    if (theme != null) {
                        KeyboardSettingsHolder.Holder.INSTANCE.applyTheme(theme)
                        viewModel.themeApplied.value = true
                    }
                    EventLogger.logEvent("diy_finish_page", "apply_click", ContextHelper.getEventParams(App.getContext()))
                }
            }
        }
    }

    /**
     * Declared after onCreate, but property initializers run during construction, so it is already
     * set when onCreate registers it.
     */
    private val previewListener = object : AdListenerAdapter() {

        // The sound is changed only when the custom theme has one. If the factory cannot build a
        // sound item, playback is cleared and sound is turned off instead of keeping the old
        // sound.
        override fun onAdRewarded(oid: String) {
            super.onAdRewarded(oid)
            val viewModel = viewModel
            val scope = SettingScope.SERVICE_SETTING
            val customTheme = viewModel.customTheme
            if (customTheme != null) {
                if (customTheme.sound != null) {
                    val soundItem = SoundItemFactory.create(customTheme.sound)
                    val settings = SettingsProvider.getService(scope) as SettingsStore
                    if (soundItem != null) {
                        soundItem.setVolume(settings.getSoundVolume())
                        SoundPlayerHolder.getInstance().setSound(soundItem)
                        settings.setSoundEnabled(true)
                    } else {
                        SoundPlayerHolder.getInstance().setSound(null)
                        settings.setSoundEnabled(false)
                    }
                }
                val settingsHolder = KeyboardSettingsHolder.Holder.INSTANCE
                // Replaces the view model's theme with the configured preview theme, then notifies
                // listeners and requests an apply, before marking the custom theme saved.
                viewModel.theme = settingsHolder.configThemePreviewTheme(customTheme)
                settingsHolder.notifyThemesChanged()
                settingsHolder.notifier.requestApplyTheme()
                customTheme.isSaved = true
                App.getInstance()
                val extra = EventParams()
                val url = ThemeSaveSource.imageUrl
                // The save event records the image source, falling back to "own_pic" when
                // ThemeSaveSource has no URL.
                extra.bundle.putString("url", url ?: "own_pic")
                EventTracker.logEvent("theme_customized_save", "success", "item", null, extra)
                val buttonEffectItem = customTheme.buttonEffect
                if (buttonEffectItem != null && buttonEffectItem.type != 0) {
                    val id = buttonEffectItem.id
                    val params = Bundle()
                    params.putString("pkgName", App.getContext().packageName)
                    params.putString("themeVersion", "20180126")
                    params.putString("button_effect_id", id.toString())
                }
            }
            // The state moves to APPLY even when there is no custom theme, so the state handler
            // runs after every reward.
            viewModel.mutableStateStatus.value = ThemeSaveState.APPLY
        }

        // Each load completion refreshes the button, replacing the loading indicator once no ad is
        // loading.
        override fun onAdLoaded(oid: String) {
            updateAdVisibility()
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so no reward or load callback reaches this activity
        // during teardown.
        PurchaseManager.removeListener(previewListener)
        super.onDestroy()
    }
}

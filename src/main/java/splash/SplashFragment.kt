/*
 * Shows a splash screen that plays a staggered slide animation, starts the ad layer and waits for
 * an ad to load or fail, or for a timeout, before leaving. initViews starts the clock and the
 * timeout, and loadListener's onReady registers pageCallback and either loads the ad or proceeds
 * with one already loaded. Ad results and the timeout all lead to checkMinDisplayTime, which waits
 * out a 1000 ms minimum, then calls finishProgress. finishProgress shows the ad if the fragment is
 * resumed and schedules goNext, which routes the host activity and finishes it. Every timer goes
 * through one main-looper handler, which finishProgress and onDestroyView clear.
 */
package splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import ads.AdRepository
import com.ikeyboard.theme.green.zombie.skull.R
import entry.EntryHost
import base.BaseBindingFragment
import kotlinx.coroutines.launch
import ads.AdInitializer
import ads.AdLoaderHolder
import adlistener.AdListener
import appcontext.AppContextHolder
import util.NetworkUtils
import config.ThemeConfig
import databinding.SplashBinding

class SplashFragment : BaseBindingFragment<SplashBinding>() {

    /**
     * Each required view is looked up in turn, and the exception names the first one absent. bgIV
     * and logoIV are only checked for presence and are not passed into SplashBinding.
     */
    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): SplashBinding {
        val view = inflater.inflate(R.layout.splash_fragment, root, false)
        // 记录当前检查的控件 ID, 缺失时用于报错
        var missingId = R.id.bgIV
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bgIV) != null) {
            missingId = R.id.keyboardIV
            val keyboardIV = ViewBindings.findChildViewById<ImageView>(view, R.id.keyboardIV)
            if (keyboardIV != null) {
                missingId = R.id.loadingPB
                val loadingPB = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPB)
                if (loadingPB != null) {
                    missingId = R.id.logoIV
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.logoIV) != null) {
                        missingId = R.id.moreIV
                        val moreIV = ViewBindings.findChildViewById<ImageView>(view, R.id.moreIV)
                        if (moreIV != null) {
                            missingId = R.id.progressTV
                            val progressTV = ViewBindings.findChildViewById<TextView>(view, R.id.progressTV)
                            if (progressTV != null) {
                                missingId = R.id.snsIV
                                val snsIV = ViewBindings.findChildViewById<ImageView>(view, R.id.snsIV)
                                if (snsIV != null) {
                                    missingId = R.id.wallpaperIV
                                    val wallpaperIV = ViewBindings.findChildViewById<ImageView>(view, R.id.wallpaperIV)
                                    if (wallpaperIV != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        return SplashBinding(
                                            view as ConstraintLayout,
                                            keyboardIV,
                                            loadingPB,
                                            moreIV,
                                            progressTV,
                                            snsIV,
                                            wallpaperIV
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(context, "splash_normal", "show")
    }

    /**
     * Kept so finishProgress and onDestroyView can strip its listeners and end it early.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Uptime captured in initViews; checkMinDisplayTime measures elapsed time from it.
     */
    private var startTime: Long = 0L

    private var progress = 0

    /**
     * Both values are set in initViews from network state: delayMillis is the wait from finished
     * progress to navigation, and timeoutMillis is the wait before the ad result is given up on.
     */
    private var delayMillis: Long = 0L
    private var timeoutMillis: Long = 0L

    /**
     * removeCallbacksAndMessages(null) on this handler drops every pending timer at once,
     * including the untracked min-time post.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * goNext(true) posts finish to the handler instead of calling it inline.
     */
    private var navigateRunnable = Runnable { goNext(true) }

    private var timeoutRunnable = Runnable { checkMinDisplayTime() }

    private val loadListener = object : AdInitializer.Listener {
        override fun onReady() {
            if (!isAdded) return
            // 广告逻辑初始化完毕, 预加载当前开屏广告
            AdLoaderHolder.manager.apply {
                // 释放旧的广告
                AdRepository.getAd(oid)?.release()
                // Registering here lets load and fail results reach checkMinDisplayTime;
                // onDestroyView removes it again.
                addListener(pageCallback)
                // An ad that is already loaded will not fire onAdLoaded, so the minimum-time check
                // starts here instead.
                if (isLoaded()) {
                    scheduleTimeout()
                    checkMinDisplayTime()
                } else {
                    // 尝试加载广告
                    activity?.let { act -> loadAd(act) }
                }
            }
            activity?.let { act -> AdInitializer.prepare(act) }
        }
    }

    private val pageCallback = object : AdListener {
        // Delegates to the interface's default implementation.
        override fun onAdEvent(event: String?, kv: String?) = AdListener.DefaultImpls.onAdEvent(event, kv)

        override fun onAdImpression(oid: String) {}

        override fun onAdLoaded(oid: String) {
            // The loaded ad shows once the minimum display time is over.
            checkMinDisplayTime()
        }

        override fun onAdClicked(oid: String) {}

        // A failed load ends the wait the same way a successful one does, so the splash never
        // hangs on an ad error.
        override fun onAdLoadFailed(oid: String, message: String?) {
            checkMinDisplayTime()
        }

        override fun onAdClosed(oid: String) {}
        override fun onAdShowFailed(oid: String) {}
    }

    /**
     * Called from the timeout path and after the ad loads or fails. It shows the ad only while
     * resumed; otherwise it only finishes the progress.
     */
    private fun finishProgress() {
        progress = MAX_PROGRESS
        binding.loadingPB.progress = MAX_PROGRESS
        binding.progressTV.apply { visibility = View.GONE }
        animatorSet?.apply {
            removeAllListeners()
            end()
        }
        // Clears the timeout, any pending min-time post and any earlier navigation, so the
        // scheduleTimeout below leaves exactly one navigation pending.
        handler.removeCallbacksAndMessages(null)
        // When paused or stopped the ad is skipped, but navigation is still scheduled.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            AdLoaderHolder.manager.show(requireActivity())
        }
        // The next screen opens delayMillis after the progress is done.
        scheduleTimeout()
    }

    override fun initViews() {
        // uptimeMillis does not count deep sleep, so the minimum display time is measured in awake
        // time.
        startTime = SystemClock.uptimeMillis()
        lifecycleScope.launch {
            val context = AppContextHolder.getInstance().context
            AdInitializer.init(context)
            AdInitializer.addListener(loadListener)
            // 注册配置变更监听, 配置已就绪时立即通知
            val changeListener = AdInitializer.changeListener
            val listeners = ThemeConfig.changeListeners
            // Removing before adding keeps the listener registered once if initViews runs again.
            listeners.removeAll { it == changeListener }
            listeners.add(changeListener)
            if (ThemeConfig.isReady) {
                ThemeConfig.notifyChange()
            }
        }
        // Offline waits are shorter: navigate 30 ms after the progress ends, timeout at 3000 ms,
        // against 70 ms and 7000 ms online.
        if (NetworkUtils.isNetworkAvailable(requireContext().applicationContext)) {
            delayMillis = 70L
            timeoutMillis = 7000L
        } else {
            // 没有网络
            delayMillis = 30L
            timeoutMillis = 3000L
            Toast.makeText(requireContext().applicationContext, R.string.out_of_network, Toast.LENGTH_SHORT).show()
        }
        // 广告跳转超时处理
        // If no ad result arrives, the timeout still ends the splash through checkMinDisplayTime.
        handler.removeCallbacks(timeoutRunnable)
        // Online example: with no ad result, timeoutRunnable fires at 7000 ms, the 1000 ms minimum
        // has passed, finishProgress runs at once and navigation follows 70 ms later, about 7070
        // ms in all.
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }


    /**
     * Each view rises by slideOffset over 333 ms and falls back over the next 333 ms. Start delays
     * stagger the pairs: keyboard 0–666 ms, wallpaper 333–999 ms, sns 666–1332 ms and more
     * 999–1665 ms.
     */
    override fun startAnimations() {
        // 动画
        val keyboard1 = createFloatAnimator(binding.keyboardIV, 0F, slideOffset, 0L)
        val keyboard2 = createFloatAnimator(binding.keyboardIV, slideOffset, 0F, 333)
        val wallpaper1 = createFloatAnimator(binding.wallpaperIV, 0F, slideOffset, 333)
        val wallpaper2 = createFloatAnimator(binding.wallpaperIV, slideOffset, 0F, 666)
        val sns1 = createFloatAnimator(binding.snsIV, 0F, slideOffset, 666)
        val sns2 = createFloatAnimator(binding.snsIV, slideOffset, 0F, 999)
        val more1 = createFloatAnimator(binding.moreIV, 0F, slideOffset, 999)
        val more2 = createFloatAnimator(binding.moreIV, slideOffset, 0F, 1332)
        animatorSet = AnimatorSet().apply {
            playTogether(keyboard1, keyboard2, wallpaper1, wallpaper2, sns1, sns2, more1, more2)
            addListener(AnimationEndListener(this))
            start()
        }
    }

    override fun onDestroyView() {
        // Detaching the ad callback stops later load results from reaching binding after the view
        // is gone.
        AdLoaderHolder.manager.removeListener(pageCallback)
        animatorSet?.apply {
            removeAllListeners()
            end()
        }
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun goNext(delay: Boolean) {
        val requireActivity = requireActivity()
        // An activity that is not an EntryHost gets no routing but is still finished.
        val entry = if (requireActivity is EntryHost) requireActivity else null
        val link = requireActivity.intent?.getStringExtra("data")
        // A non-blank "data" extra opens that link; a missing or blank one shows the default
        // screen.
        if (link != null && !link.isBlank()) {
            entry?.openLink(link)
        } else {
            entry?.showDefault()
        }
        // 移除启动页
        if (delay) handler.post(requireActivity::finish) else requireActivity.finish()
    }

    private fun checkMinDisplayTime() {
        // 取消事件倒计时
        handler.removeCallbacks(timeoutRunnable)
        // 检查最小显示时间是否满足
        val diff = SystemClock.uptimeMillis() - startTime
        // Example: a result at 400 ms gives remain 600, so finishProgress is posted 600 ms later;
        // a result at 1500 ms runs finishProgress immediately.
        if (diff >= MIN_DISPLAY_TIME) {
            finishProgress()
        } else {
            val remain = MIN_DISPLAY_TIME - diff
            // This post is not kept in a field, so only removeCallbacksAndMessages(null) can
            // cancel it.
            handler.postDelayed({
                finishProgress()
            }, remain)
        }
    }

    private fun scheduleTimeout() {
        // 重置进度计划
        handler.removeCallbacks(navigateRunnable)
        handler.postDelayed(navigateRunnable, delayMillis)
    }

    private fun createFloatAnimator(
        target: ImageView,
        fromY: Float,
        toY: Float,
        delayMillis: Long
    ): ObjectAnimator {
        // translationY is in pixels, so the offsets must already be scaled by density.
        return ObjectAnimator.ofFloat(target, "translationY", fromY, toY).apply {
            duration = 333L
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = delayMillis
            addListener(FloatAnimatorListener(fromY, target, this@SplashFragment))
        }
    }

    companion object {
        private const val MIN_DISPLAY_TIME = 1000L
        private const val MAX_PROGRESS = 100
        /**
         * Converts -34 dp to pixels with the system density, for example -102 px at density 3; the
         * negative value moves views upward.
         */
        private val slideOffset = -34 * Resources.getSystem().displayMetrics.density
    }
}

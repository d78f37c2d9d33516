/*
 * Shows one sticker pack passed in the launching intent, lists its sticker configs in a
 * four-column grid, and switches the action buttons according to an integer status published by
 * StickerDetailViewModel. Clicks on download, unlock and apply first divert to keyboard setup when
 * KeyboardSetupChecker asks for it; otherwise they start a download, open an unlock dialog, or
 * launch the tryout keyboard. Unlocking goes through UnlockRewardedAd, and the shared
 * installListener remembers a pending show until the ad loads. When the ad closes, the listener
 * either resumes the download or resets the dialog through DownloadViewModel. Download progress
 * and failures flow from StickerDetailViewModel into DownloadViewModel, which feeds the dialogs,
 * and leaving through back or ivShare may show BackInterstitialAd first.
 */
package com.bralerix.ui.detail

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.AdListenerAdapter
import ads.BackInterstitialAd
import ads.DetailNativeAd
import ads.EnterInterstitialAd
import ads.StickerDownloadAd
import ads.UnlockRewardedAd
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.bumptech.glide.Glide
import com.ikeyboard.theme.green.zombie.skull.R
import com.bralerix.ui.themes.detail.ThemeDetailDialogs
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import databinding.ActivityStickerDetailBinding
import app.download.DownloadViewModel
import event.EventObserver
import setup.KeyboardSetupChecker
import report.AdErrorReporter
import screen.ActivityHelper
import setup.BundleFactory as SetupBundleFactory
import sticker.StickerDetailAdapter
import sticker.StickerDetailViewModel

/**
 * @brief 表情详情页面
 */
class StickerDetailActivity : BindingActivity<ActivityStickerDetailBinding>() {

    /**
     * Fragment tags passed to showDialog for the two dialog kinds.
     */
    companion object {
        private const val DIALOG_DOWNLOAD = "DownloadDialog"
        private const val DIALOG_UNLOCK = "UnlockDialog"
    }

    /**
     * Both view models are activity-scoped: this one owns the sticker data and status, and the
     * other one owns the dialog state.
     */
    private val stickerViewModel by viewModels<StickerDetailViewModel>()
    private val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Single adapter whose item list is replaced each time stickerItem emits a non-null config
     * list.
     */
    private val adapter = StickerDetailAdapter()

    /**
     * Set only when the unlock button is clicked. It is kept after dismissal, so status 4 checks
     * isShowing rather than null.
     */
    private var unlockDialog: ThemeDetailDialogs? = null
    /**
     * Registered in initObservers and removed in onDestroy, so it only reacts while this activity
     * is alive.
     */
    private val installListener = object : AdListenerAdapter() {
        // True only while an unlock click waits for the rewarded ad to load. It is cleared on load
        // or failure, so loads started from onResume never trigger a show.
        var installing = false

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // The ad can close after the activity has started finishing, so nothing is updated
            // then.
            if (isFinishing) return
            // Uses the adapter's rewarded flag: when set, the status goes to 3 (download button
            // plus "unlock" report) before the download starts; when not set, updateState(0)
            // resets the dialog.
            if (rewarded) {
                with(stickerViewModel) {
                    statusData.value = 3
                    downloadSticker()
                }
            } else {
                downloadViewModel.updateState(0)
            }
        }

        // Also fires for preloads from onResume, but it shows the ad only when a click is pending,
        // and it clears the flag first so it shows once.
        override fun onAdLoaded(oid: String) {
            if (isFinishing) return
            if (installing) {
                installing = false
                UnlockRewardedAd.show(this@StickerDetailActivity)
            }
        }

        override fun onAdLoadFailed(oid: String, errorMsg: String) {
            // Every load failure is reported, pending or not.
            AdErrorReporter.report(oid, errorMsg)
            // A failed load ends the pending request: the dialog shows its unlock button again.
            if (installing) {
                installing = false
                if (!isFinishing) downloadViewModel.updateState(0)
            }
        }
    }

    /**
     * Inflates with no parent, then looks up each required child in a fixed order and builds the
     * binding only if all of them exist; the root is cast to FrameLayout.
     */
    override fun inflateBinding(): ActivityStickerDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_sticker_detail, null, false)
        var id = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<CardView>(view, R.id.adContainer)
        if (adContainer != null) {
            id = R.id.cardStickerContainer
            if (ViewBindings.findChildViewById<CardView>(view, R.id.cardStickerContainer) != null) {
                id = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
                if (ivClose != null) {
                    id = R.id.ivIcon
                    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
                    if (ivIcon != null) {
                        id = R.id.ivShare
                        val ivShare = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
                        if (ivShare != null) {
                            id = R.id.pbDownloadPercent
                            val pbDownloadPercent =
                                ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbDownloadPercent)
                            if (pbDownloadPercent != null) {
                                id = R.id.rvList
                                val rvList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvList)
                                if (rvList != null) {
                                    id = R.id.tvApply
                                    val tvApply = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.tvApply)
                                    if (tvApply != null) {
                                        id = R.id.tvDownload
                                        val tvDownload =
                                            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.tvDownload)
                                        if (tvDownload != null) {
                                            id = R.id.tvTitle
                                            val tvTitle =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                            if (tvTitle != null) {
                                                id = R.id.tvUnlock
                                                val tvUnlock =
                                                    ViewBindings.findChildViewById<AppCompatButton>(view, R.id.tvUnlock)
                                                if (tvUnlock != null) {
                                                    return ActivityStickerDetailBinding(
                                                        view as FrameLayout, adContainer, ivClose, ivIcon, ivShare,
                                                        pbDownloadPercent, rvList, tvApply, tvDownload, tvTitle,
                                                        tvUnlock
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the last view looked up, which is the missing one. For example, if
        // tvTitle is absent, the checks stop with id = R.id.tvTitle and the message names that
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        stickerViewModel.run {
            // May be null when the extra is absent; later uses of stickerResItem are null-safe.
            stickerResItem = intent?.getParcelableExtra("extra_sticker_res")
            reportDetailEvent(intent, "show")
        }
        downloadViewModel.ad = StickerDownloadAd
        binding.rvList.layoutManager = GridLayoutManager(this, 4)
        binding.rvList.adapter = adapter
        binding.tvDownload.setOnClickListener { v -> onClickView(v) }
        binding.tvUnlock.setOnClickListener { v -> onClickView(v) }
        binding.tvApply.setOnClickListener { v -> onClickView(v) }
        binding.ivClose.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener { showAdAndFinish() }
        // random() picks from 1 to 100, and 50 of those values pass, so about half of entries show
        // the interstitial.
        with(EnterInterstitialAd) {
            if ((1..100).random() <= 50) { show(this@StickerDetailActivity) }
        }
        // Preloaded here so that showAdAndFinish has an ad available.
        BackInterstitialAd.loadAd(this)
    }

    override fun initObservers() {
        UnlockRewardedAd.addListener(installListener)
        // Each emission reloads the icon and title, with a null title becoming empty. The grid
        // items are replaced only when stickerConfigs is non-null; otherwise the previous list
        // stays.
        stickerViewModel.stickerItem.observe(this) {
            Glide.with(binding.ivIcon).load(it.thumbUrl).into(binding.ivIcon)
            binding.tvTitle.text = it.title ?: ""
            adapter.run {
                this.stickerItem = it
                it.stickerContent?.stickerConfigs?.let { elements ->
                    items.clear()
                    items.addAll(elements)
                    notifyDataSetChanged()
                }
            }
        }
        // Every branch except 2 and 4 calls hideActionButtons first (through showDownloadButton
        // for 1 and 3), so each status leaves only its own control visible.
        stickerViewModel.status.observe(this) {
            when (it) {
                1 -> showDownloadButton(this)
                2 -> {
                    hideActionButtons()
                    binding.tvUnlock.visibility = View.VISIBLE
                }
                3 -> {
                    showDownloadButton(this)
                    stickerViewModel.reportDetailEvent(intent, "unlock")
                }
                4 -> {
                    hideActionButtons()
                    binding.pbDownloadPercent.visibility = View.VISIBLE
                    // If the unlock dialog is still open it moves to state 1; otherwise a new
                    // dialog is created under the download tag.
                    if (unlockDialog?.isShowing() == true) {
                        downloadViewModel.updateState(1)
                    } else {
                        ThemeDetailDialogs.Companion.create(null).showDialog(supportFragmentManager, DIALOG_DOWNLOAD)
                    }
                }
                5 -> {
                    hideActionButtons()
                    binding.tvApply.visibility = View.VISIBLE
                    // Tells the dialog side that the download is done before the "apply" report.
                    downloadViewModel.finishDownload()
                    stickerViewModel.reportDetailEvent(intent, "apply")
                }
            }
        }
        downloadViewModel.run {
            // If the ad is already loaded it shows at once. Otherwise the click is marked pending,
            // a load starts, and the dialog is told a request is under way; onAdLoaded or
            // onAdLoadFailed later settles the flag.
            unlockClickEvent.observe(this@StickerDetailActivity, EventObserver<Unit> {
                if (UnlockRewardedAd.isLoaded()) {
                    installListener.installing = false
                    UnlockRewardedAd.show(this@StickerDetailActivity)
                } else {
                    installListener.installing = true
                    UnlockRewardedAd.loadAd(this@StickerDetailActivity)
                    downloadViewModel.onUnlockRequested()
                }
            })
            // The Boolean payload is ignored, and every apply event opens tryout.
            applyClickEvent.observe(this@StickerDetailActivity, EventObserver<Boolean> {
                openTryout()
            })
            unlockReportEvent.observe(this@StickerDetailActivity) {
                stickerViewModel.reportUnlockEvent(intent, it)
            }
        }
        stickerViewModel.run {
            // Progress goes both to the page's bar and to the dialog through updateProgress.
            downloadProgress.observe(this@StickerDetailActivity) {
                binding.pbDownloadPercent.progress = it
                downloadViewModel.updateProgress(it)
            }
            // A failed download closes the dialog with its failure toast.
            downloadFailedData.observe(this@StickerDetailActivity) {
                downloadViewModel.downloadFailed.value = it
            }
            // Posted after the observers above are registered.
            stickerResItem?.res?.let { stickerItemData.value = it }
            // An added pack starts at 5 (apply). Otherwise lock.type 1 gives 2 (unlock) and any
            // other type gives 1 (download); for example, type 0 gives the download button. With
            // no res or lock, no status is posted.
            if (stickerResItem?.isAdded == true) {
                statusData.value = 5
            } else {
                stickerResItem?.res?.lock?.let { lock ->
                    statusData.value = if (lock.type != 1) 1 else 2
                }
            }
        }
        // Back presses follow the same path as ivShare, so they may show the back ad before
        // finishing.
        onBackPressedDispatcher.addCallback(this) {
            showAdAndFinish()
        }
    }

    /**
     * Launches tryout with fixed extras and then finishes this page. track_spec is added only when
     * the launching intent exists.
     */
    private fun openTryout() {
        startActivity(
            Intent(this@StickerDetailActivity, TryoutKeyboardActivity::class.java).apply {
                putExtra("key_tryout_type", 9)
                putExtra("key_package_name", "")
                putExtra("key_source", "")
                intent?.let {
                    putExtra("track_spec", stickerViewModel.getDetailTrackSpec(it))
                }
            }
        )
        finish()
    }

    /**
     * finish runs whether or not the 50-in-100 draw shows the ad.
     */
    private fun showAdAndFinish() {
        with(BackInterstitialAd) {
            if ((1..100).random() <= 50) { show(this@StickerDetailActivity) }
        }
        finish()
    }

    /**
     * Hides every action first, so the download button ends up as the only visible action.
     */
    private fun showDownloadButton(activity: StickerDetailActivity) {
        activity.hideActionButtons()
        activity.binding.tvDownload.visibility = View.VISIBLE
    }

    /**
     * Used by all three buttons. When setup is needed, the setup screen opens and the click's own
     * action is skipped entirely.
     */
    private fun onClickView(v: View) {
        if (KeyboardSetupChecker.needsSetup(this)) {
            val setupBundle = SetupBundleFactory.create()
            startActivity(
                Intent(this, SetupKeyboardActivity::class.java).apply {
                    putExtra("extra_bundle", setupBundle)
                }
            )
            return
        }
        when (v.id) {
            binding.tvDownload.id -> {
                stickerViewModel.downloadSticker()
            }
            binding.tvUnlock.id -> {
                stickerViewModel.reportDetailEvent(intent, "unlock_click")
                // Kept in unlockDialog so that status 4 can hand the download over to this dialog.
                unlockDialog = ThemeDetailDialogs.Companion.newUnlockDialog(null).apply {
                    showDialog(supportFragmentManager, DIALOG_UNLOCK)
                }
                stickerViewModel.reportUnlockEvent(intent, "show")
            }
            binding.tvApply.id -> {
                stickerViewModel.reportDetailEvent(intent, "apply_click")
                openTryout()
            }
        }
    }

    /**
     * Clears all four controls, including the progress bar, so status branches can show just one.
     */
    private fun hideActionButtons() {
        binding.tvDownload.visibility = View.GONE
        binding.tvApply.visibility = View.GONE
        binding.tvUnlock.visibility = View.GONE
        binding.pbDownloadPercent.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches addListener in initObservers, so the listener, which refers to this activity,
        // gets no callbacks after destroy.
        UnlockRewardedAd.removeListener(installListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: it reloads the native ad into adContainer and preloads the
        // rewarded ad, so a later unlock click can often show immediately.
        DetailNativeAd.load(binding.adContainer, this)
        UnlockRewardedAd.loadAd(this)
    }

    override fun initWindow() {
        ActivityHelper.setImmersive(this)
    }
}

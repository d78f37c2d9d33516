/*
 * Builds the wallpaper home screen. It inflates and binds the layout by hand, links a view pager
 * to a tab strip, previews the device wallpaper, and shows a loading or error state plus an
 * optional partner entry icon. initViews creates the pager adapter and tab mediator. initObservers
 * then starts the wallpaper and partner fetches, and the pages it receives are written into that
 * adapter, so initViews has to run first.
 */
package app.wallpaper.home

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import listener.HomeActionClickListener
import com.ikeyboard.theme.green.zombie.skull.R
import com.bralerix.plugin.view.RippleTextView
import com.bralerix.ui.weiget.ScrollHiddenBehavior
import com.bralerix.ui.weiget.StatusPageView
import entry.PartnerEntryViewModel
import theme.ThemeApplyCallback
import util.ActivityStarter
import device.DeviceInfo
import base.BaseBindingFragment
import pager.HomePagerAdapter
import tab.TabConfig
import tab.TabSelectionListener
import app.keyboard.home.AppBarOffsetListener
import mediator.TabConfigurator
import app.keyboard.entry.EntryClickListener
import partner.PartnerEntryClickListener
import state.LoadState
import databinding.WallpaperHomeBinding

/**
 * Supplies WallpaperHomeBinding to the base class through createBinding; the other methods read
 * its views through the inherited binding property.
 */
class WallpaperHomeFragment :
    BaseBindingFragment<WallpaperHomeBinding>() {

    /**
     * Created empty in initViews and filled only by the pages observer in initObservers.
     */
    lateinit var homePagerAdapter: HomePagerAdapter
    /**
     * Tab setup for each position is delegated to TabConfigurator, which receives this fragment;
     * the tabs exist only after attach() runs in initViews.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * These three stay null or 0 unless initViews finds an attached activity.
     */
    var expandedTabDrawable: Drawable? = null

    @ColorInt
    var expandedBgColor: Int = 0

    @ColorInt
    var neonBgColor: Int = 0

    /**
     * Fragment-scoped view model that drives the status view and the pager pages; the retry button
     * and initObservers both call its fetchWallpapers.
     */
    private val wallpaperViewModel by viewModels<WallpaperHomeViewModel>()
    /**
     * Factory(2) builds the view model with the wallpaper page's partner gate.
     */
    val partnerViewModel by viewModels<PartnerEntryViewModel> { PartnerEntryViewModel.Factory(2) }

    val clickHandler = EntryClickListener(this, 2)

    /**
     * Inflates without attaching to the container and then checks fifteen children in order.
     * Twelve views go into the binding. collapsingToolBar, internalWallpaperLayout and
     * toolbar_title are only checked for presence and are not kept.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperHomeBinding {
        val view = inflater.inflate(R.layout.fragment_wallpaper_home, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.appActionBar
        val appActionBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appActionBar != null) {
            id = R.id.app_more
            val appMore = ViewBindings.findChildViewById<ImageView>(view, id)
            if (appMore != null) {
                id = R.id.applyTV
                val applyTV = ViewBindings.findChildViewById<RippleTextView>(view, id)
                if (applyTV != null) {
                    id = R.id.bgIV
                    val bgIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (bgIV != null) {
                        id = R.id.categoryStatusView
                        val categoryStatusView = ViewBindings.findChildViewById<StatusPageView>(view, id)
                        if (categoryStatusView != null) {
                            id = R.id.collapsingToolBar
                            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) != null) {
                                // The cast is reached only after the earlier children are found,
                                // and throws ClassCastException if the layout root is not a
                                // CoordinatorLayout.
                                val root = view as CoordinatorLayout
                                id = R.id.internalWallpaperLayout
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                    id = R.id.ivPartnerEntry
                                    val ivPartnerEntry = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (ivPartnerEntry != null) {
                                        id = R.id.previewLayout
                                        val previewLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                        if (previewLayout != null) {
                                            id = R.id.tabLayout
                                            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                                            if (tabLayout != null) {
                                                id = R.id.toolbarLayout
                                                val toolbarLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                if (toolbarLayout != null) {
                                                    id = R.id.toolbar_title
                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                        id = R.id.viewPager2
                                                        val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                                        if (viewPager2 != null) {
                                                            id = R.id.wallpaperIV
                                                            val wallpaperIV = ViewBindings.findChildViewById<ImageView>(view, id)
                                                            if (wallpaperIV != null) {
                                                                return WallpaperHomeBinding(
                                                                    root, appActionBar, appMore, applyTV, bgIV,
                                                                    categoryStatusView, ivPartnerEntry, previewLayout,
                                                                    tabLayout, toolbarLayout, viewPager2, wallpaperIV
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
                }
            }
        }
        // id still holds the last id tried, which is the first one missing. For example, if
        // tabLayout is absent, id is R.id.tabLayout and the message names it as
        // package:id/tabLayout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.appMore.setOnClickListener(ThemeApplyCallback(this, 3))

        // requireActivity throws IllegalStateException when the fragment is detached, while the
        // block below quietly skips in that case.
        ActivityStarter.loadBackground(requireActivity(), binding.bgIV)

        // The offset listener, which receives this fragment, is registered only here, so without
        // an activity the app bar reacts to no offsets.
        activity?.let {
            expandedTabDrawable = ContextCompat.getDrawable(it, R.drawable.bg_shape_home_tablayout_expanded)
            expandedBgColor = ContextCompat.getColor(it, R.color.bg_home_expanded_color)
            neonBgColor = ContextCompat.getColor(it, R.color.neon_bg_color)
            binding.appActionBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        }

        homePagerAdapter = HomePagerAdapter(this, HomePageFactory.INSTANCE)

        binding.viewPager2.adapter = homePagerAdapter
        // The adapter is set on the pager before the mediator is built, because
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2, TabConfigurator(this))
        val tabData = TabConfig.textColors()

        // The selection listener gets the tab layout and the colours from TabConfig.textColors,
        // and is registered before attach() creates the tabs.
        binding.tabLayout.addOnTabSelectedListener(
            TabSelectionListener(binding.tabLayout, tabData)
        )
        tabLayoutMediator.attach()

        // Loads through the activity, so this request follows the activity lifecycle, unlike the
        // partner icon load below, which uses the fragment.
        Glide.with(requireActivity())
            .load(DeviceInfo.getWallpaper(resources))
            .into(binding.wallpaperIV)

        binding.applyTV.setOnClickListener(HomeActionClickListener(this, 4))
    }

    override fun initObservers() {
        // A retry only refetches; the status observer then shows the resulting state.
        binding.categoryStatusView.setRetryListener {
            wallpaperViewModel.fetchWallpapers()
        }

        // This observer, the pages observer and the partner entry observer below are tied to the
        // view's lifecycle.
        wallpaperViewModel.status.observe(viewLifecycleOwner) {
            // Both indicators are cleared on every emission, so at most one shows. LOADING shows
            // the spinner, ERROR shows the error view, and any other state leaves both hidden.
            binding.categoryStatusView.setErrorVisible(false)
            binding.categoryStatusView.setLoadingVisible(false)
            when (it) {
                LoadState.LOADING -> {
                    binding.categoryStatusView.setLoadingVisible(true)
                }
                LoadState.ERROR -> {
                    binding.categoryStatusView.setErrorVisible(true)
                }
                else -> {}
            }
        }
        // homePagerAdapter is lateinit and only assigned in initViews. Delivering pages before
        // initViews has run throws UninitializedPropertyAccessException.
        wallpaperViewModel.pages.observe(viewLifecycleOwner) { homePagerAdapter.setData(it) }

        // Fetching starts after the status and pages observers are registered, so the first
        // LOADING state reaches the status view.
        wallpaperViewModel.fetchWallpapers()

        // If the entry, its creative or its src is null, nothing changes and the icon keeps
        // whatever visibility the layout gave it.
        partnerViewModel.liveEntry.observe(viewLifecycleOwner) { entry ->
            val src = entry?.creative?.src
            if (src != null) {
                Glide.with(this).load(src).into(binding.ivPartnerEntry)
                binding.ivPartnerEntry.isVisible = true
                binding.ivPartnerEntry.setOnClickListener(PartnerEntryClickListener(this, 2))
                // Each non-null emission installs a fresh ScrollHiddenBehavior on the icon. The
                // behavior is set only once an entry is actually shown.
                val behavior = ScrollHiddenBehavior()
                val layoutParams = binding.ivPartnerEntry.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.behavior = behavior
                // The layout params are assigned back so the view requests a new layout and the
                // CoordinatorLayout picks up the new behavior.
                binding.ivPartnerEntry.layoutParams = layoutParams
            }
        }

        // Requested after the observer is registered, so the entry observer sees the result of
        // this fetch.
        partnerViewModel.fetchPartnerEntry()
    }

    companion object
}

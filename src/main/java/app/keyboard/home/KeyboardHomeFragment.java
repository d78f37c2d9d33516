/*
 * Builds and drives the keyboard home screen: a live keyboard preview with an apply button, an app
 * bar over a tab strip and ViewPager2, a status view for loading and errors, and an optional
 * partner icon. createBinding inflates the layout, initViews wires the static views and the pager,
 * and initObservers connects HomeViewModel and PartnerEntryViewModel data to those views and
 * starts both loads. Tapping the apply button or the preview either opens the setup activity
 * through resultLauncher or opens the tryout keyboard, and logs an event. Every helper reads the
 * shared binding and throws if it is null. The homeLiveData observer throws if initViews has not
 * yet set homePagerAdapter.
 */
package app.keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import partner.PartnerEntryClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bralerix.data.model.partner.AppLuckEntry;
import com.bralerix.data.model.partner.AppLuckEntryCreative;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import base.BaseBindingFragment;
import callback.ActivityResultHandler;
import listener.ViewClickListener;
import databinding.KeyboardHomeBinding;
import setup.BundleFactory;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pager.HomePagerAdapter;
import entry.PartnerEntryViewModel;
import analytics.ContextHelper;
import setup.KeyboardSetupChecker;
import state.LoadState;
import tab.TabConfig;
import tab.TabSelectionListener;
import analytics.Analytics;
import util.ActivityStarter;

import java.util.List;
import java.util.Objects;
import listener.HomeTabStrategy;
import listener.DiyClickListener;
import listener.HomeActionClickListener;
import listener.ExitOrTabClickListener;

/**
 * Fragment state is split between fields set in the constructor (launcher, view model lazies,
 * listener) and fields filled in initViews (adapter, mediator, tab drawable and colors), so the
 * latter are only valid once the view has been built.
 */
public final class KeyboardHomeFragment extends BaseBindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Assigned in initViews; the homeLiveData observer reads it and throws
     * UninitializedPropertyAccessException if data arrives while it is still null.
     */
    public HomePagerAdapter homePagerAdapter;
    /**
     * Created and attached at the end of initViews, after the pager adapter is set; null until
     * then.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Loaded from resources in initViews before the app bar offset listener is registered, so this
     * drawable and the two colors below are already set whenever that listener receives this
     * fragment.
     */
    public Drawable tabBackground;
    @ColorInt
    public int expandedColor;
    @ColorInt
    public int collapsedColor;
    public int tabState;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is created. Results go to ActivityResultHandler built with this fragment.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Both lazies create their view model on the first getValue call and keep it in this
     * fragment's ViewModelStore, so the same instance is returned on later calls.
     */
    public final Lazy homeViewModelLazy;
    public final Lazy partnerViewModelLazy;
    public final ExitOrTabClickListener statusListener;

    /**
     * Static accessor used by the loadState observer; checkNotNull throws if the binding is null,
     * for example if it is read after the view has been torn down.
     */
    public static final KeyboardHomeBinding requireBinding(KeyboardHomeFragment fragment) {
        ViewBinding t = fragment.binding;
        Intrinsics.checkNotNull(t);
        return (KeyboardHomeBinding) t;
    }

    /**
     * Shared handler for the apply button (fromApply true) and the preview tap (fromApply false).
     * It chooses setup or tryout, then logs an event in both branches, so even a tap that leads to
     * setup is counted.
     */
    public static final void handleApplyClick(KeyboardHomeFragment fragment, boolean fromApply) {
        // When the keyboard still needs setup, the setup activity is launched through
        // resultLauncher so its result comes back to this fragment; otherwise the tryout screen
        // opens directly.
        if (KeyboardSetupChecker.needsSetup(fragment.requireActivity())) {
            Bundle bundle = BundleFactory.create();
            SetupKeyboardActivity.Companion companion = SetupKeyboardActivity.Companion;
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intent intent = companion.newIntent(requireActivity, bundle);
            ActivityStarter.launch(fragment.resultLauncher, intent);
        } else {
            fragment.openTryoutKeyboard();
        }
        // Example: tapping applyV passes true and logs "apply_click"; tapping the preview passes
        // false and logs "preview_click", both under the "keyboard_page" category.
        String action = fromApply ? "apply_click" : "preview_click";
        Context context = fragment.getContext();
        // requireContext throws when the fragment is not attached, so the event is only logged
        // while attached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Analytics.logEvent(context, "keyboard_page", action, ContextHelper.getEventParams(requireContext));
    }

    /**
     * Wires the result launcher and both view model lazies; HomeViewModel uses the fragment's
     * default factory, while PartnerEntryViewModel uses its own Factory.
     */
    public KeyboardHomeFragment() {
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 12));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026oDetail()\n        }\n    }");
        this.resultLauncher = launcher;
        this.homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
        // The partner view model is built by its own Factory with argument 1 instead of the
        // default provider factory.
        Function0<PartnerEntryViewModel.Factory> factoryProducer = () -> new PartnerEntryViewModel.Factory(1);
        this.partnerViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PartnerEntryViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelCreationExtras(), factoryProducer);
        this.statusListener = new ExitOrTabClickListener(this, 5);
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.homeViewModelLazy.getValue();
    }

    public final PartnerEntryViewModel getPartnerViewModel() {
        return (PartnerEntryViewModel) this.partnerViewModelLazy.getValue();
    }

    /**
     * Starts the tryout screen for this app's package, tagged with the source "keyboard"; a null
     * package name is replaced by an empty string before building the intent.
     */
    public final void openTryoutKeyboard() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        if (packageName == null) {
            packageName = "";
        }
        startActivity(TryoutKeyboardActivity.Companion.buildPackageIntent(requireActivity, packageName, "keyboard"));
    }

    /**
     * Starts the keyboard preview when the fragment becomes visible and stops it when hidden, so
     * the preview only runs while it can be seen. Both branches require the binding to exist.
     */
    @Override // base.BaseBindingFragment
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            ViewBinding t = this.binding;
            Intrinsics.checkNotNull(t);
            ((KeyboardHomeBinding) t).KeyboardContainer.startPreview();
            return;
        }
        ViewBinding t2 = this.binding;
        Intrinsics.checkNotNull(t2);
        ((KeyboardHomeBinding) t2).KeyboardContainer.stopPreview();
    }

    /**
     * Looks up each required child in a fixed order. Before each lookup, i is set to that view's
     * id, so if a lookup returns null the exception below names exactly the missing view. Example:
     * if every view up to stripeView is found but tabLayout is absent, i equals R.id.tabLayout and
     * the message ends with that resource name. Several views are checked for presence here but
     * not passed to the binding constructor.
     */
    @Override // base.BaseBindingFragment
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated view is returned without being added to
        // container; the root must be a CoordinatorLayout because it is cast to one when the
        // binding is built.
        View inflate = inflater.inflate(com.ikeyboard.theme.green.zombie.skull.R.layout.fragment_keyboard_home, container, false);
        int i = com.ikeyboard.theme.green.zombie.skull.R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            i = com.ikeyboard.theme.green.zombie.skull.R.id.appActionBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.appActionBar);
            if (appBarLayout != null) {
                i = com.ikeyboard.theme.green.zombie.skull.R.id.app_more;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.app_more);
                if (appCompatImageView != null) {
                    i = com.ikeyboard.theme.green.zombie.skull.R.id.applyV;
                    RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.applyV);
                    if (rippleTextView != null) {
                        i = com.ikeyboard.theme.green.zombie.skull.R.id.bgIV;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.bgIV);
                        if (appCompatImageView2 != null) {
                            i = com.ikeyboard.theme.green.zombie.skull.R.id.categoryStatusView;
                            StatusPageView statusPageView = (StatusPageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.categoryStatusView);
                            if (statusPageView != null) {
                                i = com.ikeyboard.theme.green.zombie.skull.R.id.collapsingToolBar;
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.collapsingToolBar);
                                if (collapsingToolbarLayout != null) {
                                    i = com.ikeyboard.theme.green.zombie.skull.R.id.diyFloatAction;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.diyFloatAction);
                                    if (appCompatImageView3 != null) {
                                        i = com.ikeyboard.theme.green.zombie.skull.R.id.ivPartnerEntry;
                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.ivPartnerEntry);
                                        if (appCompatImageView4 != null) {
                                            i = com.ikeyboard.theme.green.zombie.skull.R.id.keyPopupTV;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.keyPopupTV);
                                            if (textView != null) {
                                                i = com.ikeyboard.theme.green.zombie.skull.R.id.keyboardBackgroundIV;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.keyboardBackgroundIV);
                                                if (imageView != null) {
                                                    i = com.ikeyboard.theme.green.zombie.skull.R.id.keyboardView;
                                                    KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.keyboardView);
                                                    if (keyboardView != null) {
                                                        i = com.ikeyboard.theme.green.zombie.skull.R.id.moreOptionIV;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.moreOptionIV);
                                                        if (imageView2 != null) {
                                                            i = com.ikeyboard.theme.green.zombie.skull.R.id.splash_install_view;
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.splash_install_view);
                                                            if (relativeLayout != null) {
                                                                i = com.ikeyboard.theme.green.zombie.skull.R.id.stickerIV;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.stickerIV);
                                                                if (imageView3 != null) {
                                                                    i = com.ikeyboard.theme.green.zombie.skull.R.id.stripeView;
                                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.stripeView);
                                                                    if (frameLayout != null) {
                                                                        i = com.ikeyboard.theme.green.zombie.skull.R.id.tabLayout;
                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.tabLayout);
                                                                        if (tabLayout != null) {
                                                                            i = com.ikeyboard.theme.green.zombie.skull.R.id.toolBar;
                                                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.toolBar);
                                                                            if (frameLayout2 != null) {
                                                                                i = com.ikeyboard.theme.green.zombie.skull.R.id.viewPager2;
                                                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.green.zombie.skull.R.id.viewPager2);
                                                                                if (viewPager2 != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // any null falls through to the throw below.
                                                                                    return new KeyboardHomeBinding((CoordinatorLayout) inflate, keyboardPreviewView, appBarLayout, appCompatImageView, rippleTextView, appCompatImageView2, statusPageView, appCompatImageView3, appCompatImageView4, frameLayout, tabLayout, frameLayout2, viewPager2);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the id held in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Registers click handlers on the apply button and the preview, then observers for load state,
     * home data and the partner entry. It starts the home load and the partner fetch after their
     * observers are in place.
     */
    @Override // base.BaseBindingFragment
    public final void initObservers() {
        ViewBinding t = this.binding;
        Intrinsics.checkNotNull(t);
        KeyboardPreviewView keyboardPreviewView = ((KeyboardHomeBinding) t).KeyboardContainer;
        String packageName = requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        // The preview is given this app's package name before any preview is started in
        // onVisibleChanged.
        keyboardPreviewView.set(packageName);
        ViewBinding t2 = this.binding;
        Intrinsics.checkNotNull(t2);
        View applyView = ((KeyboardHomeBinding) t2).applyV;
        Intrinsics.checkNotNullExpressionValue(applyView, "binding.applyV");
        // ViewClickListener wraps the lambda; the apply button passes true so the event name
        // becomes "apply_click".
        applyView.setOnClickListener(new ViewClickListener(new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                KeyboardHomeFragment.handleApplyClick(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }));
        ViewBinding t3 = this.binding;
        Intrinsics.checkNotNull(t3);
        View keyboardContainer = ((KeyboardHomeBinding) t3).KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(keyboardContainer, "binding.KeyboardContainer");
        // The preview itself is clickable and shares the apply logic, but passes false so the
        // event name is "preview_click".
        keyboardContainer.setOnClickListener(new ViewClickListener(new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                KeyboardHomeFragment.handleApplyClick(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }));
        ViewBinding t4 = this.binding;
        Intrinsics.checkNotNull(t4);
        ((KeyboardHomeBinding) t4).categoryStatusView.setRetryListener(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                HomeViewModel viewModel = KeyboardHomeFragment.this.getHomeViewModel();
                Objects.requireNonNull(viewModel);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(viewModel, null));
                return Unit.INSTANCE;
            }
        });
        LiveData liveData = getHomeViewModel().loadState;
        // This observer and the next one follow the view's lifecycle, like the partner observer
        // below. The callback reads the binding, which must exist whenever it fires.
        liveData.observe(getViewLifecycleOwner(), new Function1<Object, Object>() {
            @Override
            public final Object invoke(Object obj) {
                int i;
                LoadState state = (LoadState) obj;
                // Both indicators are cleared first, so each new state shows at most one of them.
                KeyboardHomeFragment.requireBinding(KeyboardHomeFragment.this).categoryStatusView.setErrorVisible(false);
                KeyboardHomeFragment.requireBinding(KeyboardHomeFragment.this).categoryStatusView.setLoadingVisible(false);
                // A null state maps to -1, matching neither branch below, so both indicators stay
                // hidden; any ordinal other than 0 or 2 does the same.
                if (state == null) {
                    i = -1;
                } else {
                    i = state.ordinal();
                }
                // The first state shows the loading view, the third one the error view
                if (i == 0) {
                    KeyboardHomeFragment.requireBinding(KeyboardHomeFragment.this).categoryStatusView.setLoadingVisible(true);
                } else if (i == 2) {
                    KeyboardHomeFragment.requireBinding(KeyboardHomeFragment.this).categoryStatusView.setErrorVisible(true);
                }
                return Unit.INSTANCE;
            }
        }::invoke);
        LiveData liveData2 = getHomeViewModel().homeLiveData;
        // Each new page list replaces the adapter's data; this throws if homePagerAdapter was not
        // yet created in initViews.
        liveData2.observe(getViewLifecycleOwner(), new Function1<Object, Object>() {
            @Override
            public final Object invoke(Object t) {
                List it = (List) t;
                HomePagerAdapter homePagerAdapter = KeyboardHomeFragment.this.homePagerAdapter;
                if (homePagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(it, "it");
                homePagerAdapter.setData(it);
                return Unit.INSTANCE;
            }
        }::invoke);
        // The initial load uses the same launch as the retry path, so a retry and the first load
        // behave the same; each time initObservers runs, a fresh load is started.
        HomeViewModel homeViewModel = getHomeViewModel();
        Objects.requireNonNull(homeViewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(homeViewModel, null));
        LiveData liveData3 = getPartnerViewModel().getLiveEntry();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Also bound to the view lifecycle, so the callback below only runs while the binding
        // exists.
        liveData3.observe(viewLifecycleOwner, new Function1<Object, Object>() {
            @Override
            public final Object invoke(Object t) {
                AppLuckEntry it = (AppLuckEntry) t;
                KeyboardHomeFragment keyboardHomeFragment = KeyboardHomeFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(keyboardHomeFragment);
                AppLuckEntryCreative creative = it.getCreative();
                // The icon is only loaded, shown and made clickable when the entry has a creative
                // with a non-null src; otherwise ivPartnerEntry keeps whatever visibility the
                // layout gave it.
                if (creative != null) {
                    String src = creative.getSrc();
                    if (src != null) {
                        // Glide.with(fragment) ties the image request to this fragment's
                        // lifecycle, so the load is dropped when the fragment stops.
                        RequestBuilder<Drawable> request = Glide.with(keyboardHomeFragment).load(src);
                        ViewBinding t2 = keyboardHomeFragment.binding;
                        Intrinsics.checkNotNull(t2);
                        request.into(((KeyboardHomeBinding) t2).ivPartnerEntry);
                        ViewBinding t3 = keyboardHomeFragment.binding;
                        Intrinsics.checkNotNull(t3);
                        View partnerEntry = ((KeyboardHomeBinding) t3).ivPartnerEntry;
                        Intrinsics.checkNotNullExpressionValue(partnerEntry, "binding.ivPartnerEntry");
                        partnerEntry.setVisibility(View.VISIBLE);
                        ViewBinding t4 = keyboardHomeFragment.binding;
                        Intrinsics.checkNotNull(t4);
                        ((KeyboardHomeBinding) t4).ivPartnerEntry.setOnClickListener(new PartnerEntryClickListener(keyboardHomeFragment, 1));
                    }
                }
                return Unit.INSTANCE;
            }
        }::invoke);
        // Fetched after the observer above is registered, so the entry it produces reaches the
        // icon.
        getPartnerViewModel().fetchPartnerEntry();
    }

    /**
     * Sets up click handlers, app bar colors and behavior, the background image, and the pager
     * with its tabs. The adapter must be set on the pager before the mediator is attached at the
     * end.
     */
    @Override // base.BaseBindingFragment
    public final void initViews() {
        ViewBinding t = this.binding;
        Intrinsics.checkNotNull(t);
        ((KeyboardHomeBinding) t).appMore.setOnClickListener(new HomeActionClickListener(this, 3));
        ViewBinding t2 = this.binding;
        Intrinsics.checkNotNull(t2);
        ((KeyboardHomeBinding) t2).diyFloatAction.setOnClickListener(new DiyClickListener(this, 4));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.tabBackground = ContextCompat.getDrawable(requireContext, com.ikeyboard.theme.green.zombie.skull.R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(requireContext, com.ikeyboard.theme.green.zombie.skull.R.color.bg_home_expanded_color);
        this.collapsedColor = ContextCompat.getColor(requireContext, com.ikeyboard.theme.green.zombie.skull.R.color.neon_bg_color);
        ViewBinding t3 = this.binding;
        Intrinsics.checkNotNull(t3);
        ((KeyboardHomeBinding) t3).appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewBinding t4 = this.binding;
        Intrinsics.checkNotNull(t4);
        AppCompatImageView appCompatImageView = ((KeyboardHomeBinding) t4).bgIV;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.bgIV");
        // ActivityStarter loads the screen background into bgIV using the activity as context.
        ActivityStarter.loadBackground(requireActivity, appCompatImageView);
        HomePageProvider pageProvider = HomePageProvider.INSTANCE;
        // Creates the adapter with HomePageProvider.INSTANCE; it has no pages until homeLiveData
        // delivers a list.
        this.homePagerAdapter = new HomePagerAdapter(this, pageProvider);
        ViewBinding t5 = this.binding;
        Intrinsics.checkNotNull(t5);
        ViewPager2 viewPager2 = ((KeyboardHomeBinding) t5).viewPager2;
        HomePagerAdapter homePagerAdapter = this.homePagerAdapter;
        if (homePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        viewPager2.setAdapter(homePagerAdapter);
        ViewBinding t6 = this.binding;
        Intrinsics.checkNotNull(t6);
        TabLayout tabLayout = ((KeyboardHomeBinding) t6).tabLayout;
        ViewBinding t7 = this.binding;
        Intrinsics.checkNotNull(t7);
        ViewPager2 mediatorPager = ((KeyboardHomeBinding) t7).viewPager2;
        // HomeTabStrategy builds each tab for its pager position when the mediator populates the
        // TabLayout.
        HomeTabStrategy tabConfigurator = new HomeTabStrategy(this, 6);
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, mediatorPager, tabConfigurator);
        ViewBinding t8 = this.binding;
        Intrinsics.checkNotNull(t8);
        TabLayout tabLayout2 = ((KeyboardHomeBinding) t8).tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout2, "binding.tabLayout");
        // TabConfig supplies a pair of text colors that TabSelectionListener uses for tabs in
        // tabLayout2.
        Pair<Integer, Integer> pair = TabConfig.textColors();
        TabSelectionListener tabSelectionListener = new TabSelectionListener(tabLayout2, pair);
        ViewBinding t9 = this.binding;
        Intrinsics.checkNotNull(t9);
        ((KeyboardHomeBinding) t9).tabLayout.addOnTabSelectedListener(tabSelectionListener);
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, which is why this
        // comes after setAdapter; attaching also fills the tabs from the adapter's current items.
        TabLayoutMediator mediator = this.tabLayoutMediator;
        if (mediator != null) {
            mediator.attach();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayoutMediator");
            throw null;
        }
    }

    public static final class Companion {
    }
}

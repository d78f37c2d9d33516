/*
 * Hosts a screen for trying out a keyboard theme. It reads a tryout type, package name, source and
 * target from the launching intent and binds the layout. It then fills a vertical list, first with
 * a time-stamped title row and then with whatever the view model's itemsData emits. Depending on
 * whether the theme is active and keyboard setup is complete, it either looks the theme up and
 * applies it or shows an activation preview. The tryout type picks which exit handler runs at
 * setup, on resume and on finish, and which analytics event is logged; the Companion builds the
 * launch intents whose extras initViews reads back.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import listener.SetupResultCallback;
import listener.ShowPreviewTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import ads.AdBannerLoader;
import ads.AdLoaderManager;
import ads.ExitHandler;

import analytics.ContextHelper;
import analytics.EventLogger;

import apptheme.AppThemeInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import theme.ThemeApplyCallback;

import customads.CustomExitHandler;
import customads.CustomSetupExitHandler;

import databinding.TryoutKeyboardBinding;

import analytics.EventParams;

import externaltheme.ExternalThemeInfo;

import keyboardads.KeyboardExitHandler;
import keyboardads.KeyboardSetupExitHandler;

import keyboardlayout.LayoutHelper;

import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import offlinetheme.OfflineKeyboardConfig;

import app.ratedialog.RateDialog;

import setup.KeyboardSetupChecker;

import shareads.BottomBannerConfig;
import shareads.ShareExitHandler;
import shareads.ShareSetupExitHandler;

import themeads.AdBannerProvider;
import themeads.ThemeExitHandler;
import themeads.ThemeSetupExitHandler;

import themeitem.ThemeItem;

import analytics.Analytics;

import tryoutlist.LoadTryoutsBlock;
import tryoutlist.TryoutAdapter;
import tryoutlist.TryoutViewModel;

import usage.BundleFactory;

import util.AppVisibility;
import util.DeviceDetails;
import util.ThemeShareHelper;

import util.ActivityStarter;

import wallpaperads.WallpaperExitHandler;
import wallpaperads.WallpaperSetupExitHandler;

import screen.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import event.DownloadEvent;

public final class TryoutKeyboardActivity extends BindingActivity {

    /**
     * Single instance used by the static createIntent and newIntent so both share one
     * intent-building path.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created in initObservers and detached in onDestroy; it stays null until initObservers runs,
     * which is why onDestroy checks it.
     */
    public LayoutHelper layoutHelper;

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Creates the TryoutViewModel on first getValue from this activity's store, factory and
     * creation extras; read through getViewModel.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Default 1 counts as tryout mode. Types 1, 3 and 9 load a tryout, 15 logs the layout-open
     * event, and 5, 9, 11 and 13 select specific exit handlers.
     */
    public int tryoutType;

    /**
     * Never null: both the default and every intent fallback are the empty string, so a length
     * check is enough to test for a package.
     */
    public String packageName;

    public String source;

    /**
     * Used as the key and display name only when source is "more_keyboard".
     */
    public String target;

    /**
     * Its items list is cleared and refilled on each itemsData emission.
     */
    public final TryoutAdapter adapter;

    /**
     * Posted by showPreview with a 200 ms delay on the root layout.
     */
    public final ShowPreviewTask showPreviewTask;

    /**
     * Passed to layoutHelper in initObservers; only the shown callback does any work.
     */
    public final LayoutHelper.Listener keyboardListener;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent; each required child is then looked up in turn.
        View view = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        // Id of the view currently looked up; reported when it is missing.
        int id;
        // Labeled block: the first missing view breaks out with id still holding that view's id,
        // so the code after the block can name it. Reaching the return means every lookup
        // succeeded.
        lookup: {
            id = R.id.KeyboardContainer;
            KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view, id);
            if (keyboardContainer == null) {
                break lookup;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
            if (adContainer == null) {
                break lookup;
            }
            id = R.id.bgIV;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) {
                break lookup;
            }
            id = R.id.et_keyboard_try;
            AppCompatEditText tryEditText = ViewBindings.findChildViewById(view, id);
            if (tryEditText == null) {
                break lookup;
            }
            id = R.id.flActivate;
            FrameLayout activateLayout = ViewBindings.findChildViewById(view, id);
            if (activateLayout == null) {
                break lookup;
            }
            id = R.id.flPreview;
            FrameLayout previewLayout = ViewBindings.findChildViewById(view, id);
            if (previewLayout == null) {
                break lookup;
            }
            id = R.id.inputView;
            View inputView = ViewBindings.findChildViewById(view, id);
            if (inputView == null) {
                break lookup;
            }
            id = R.id.ivEmojiAction;
            // These views are only checked for presence; they are not passed to the binding.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.keyPopupTV;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.keyboardBackgroundIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.keyboardParent;
            ConstraintLayout keyboardParent = ViewBindings.findChildViewById(view, id);
            if (keyboardParent == null) {
                break lookup;
            }
            id = R.id.keyboardView;
            if ((KeyboardView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.moreOptionIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.recyclerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break lookup;
            }
            // The inflated root is cast to ConstraintLayout and passed to the binding twice, once
            // as the root and once as the rootLayout field.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.stickerIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.stripeView;
            FrameLayout stripeView = ViewBindings.findChildViewById(view, id);
            if (stripeView == null) {
                break lookup;
            }
            id = R.id.toolBar;
            TryToolBarLayout toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break lookup;
            }
            id = R.id.tvActivate;
            AppCompatTextView activateText = ViewBindings.findChildViewById(view, id);
            if (activateText == null) {
                break lookup;
            }
            return new TryoutKeyboardBinding(rootLayout, keyboardContainer, adContainer, backgroundImage,
                    tryEditText, activateLayout, previewLayout, inputView, recyclerView,
                    rootLayout, stripeView, toolBar, activateText, keyboardParent);
        }
        // Reached only through a break; getResourceName turns the stored id into a readable name
        // for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // With no intent, the constructor defaults (type 1 and empty strings) stay in place.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra gives 1, so a bare intent opens in tryout mode.
            tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String packageExtra = intent.getStringExtra("key_package_name");
            packageName = packageExtra == null ? "" : packageExtra;
            String sourceExtra = intent.getStringExtra("key_source");
            source = sourceExtra == null ? "" : sourceExtra;
            String targetExtra = intent.getStringExtra("key_target");
            target = targetExtra == null ? "" : targetExtra;
        }
        // Only types 1 and 3 hand the package to the preview view; onPause and onResume pause and
        // resume it under the same check.
        if (isTryoutMode()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardPreview.set(packageName);
        }
        RecyclerView recyclerView = ((TryoutKeyboardBinding) getBinding()).recyclerView;
        // false is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is attached before the load starts, so the first itemsData emission has a
        // list to fill.
        recyclerView.setAdapter(adapter);
        // Runs in the lifecycle scope, so the load is cancelled when the activity is destroyed. The
        // main dispatcher starts it after onCreate, once initObservers has seeded the title row.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, new LoadTryoutsBlock(this, null));
        ((TryoutKeyboardBinding) getBinding()).toolBar.showThemePackage(packageName);
        // With a package name, a theme that is not yet active is looked up and applied, whether or
        // not keyboard setup is complete; an active one shows the preview until setup is complete.
        // With no package, the preview path is always tried.
        if (packageName.length() != 0) {
            // Only consulted when the theme is already active. Example: package "x" not active
            // goes to checkThemeInstalled; active with setup incomplete shows the preview; active
            // with setup complete does neither.
            boolean keyboardSetup = KeyboardSetupChecker.isSetupComplete(this);
            boolean themeActive = KeyboardSettingsHolder.Holder.INSTANCE
                    .isKeyboardActive(packageName);
            if (!themeActive) {
                checkThemeInstalled();
            } else if (!keyboardSetup) {
                showPreviewIfNeeded();
            }
        } else {
            showPreviewIfNeeded();
        }
        ((TryoutKeyboardBinding) getBinding())
                .toolBar.setNavigationListener(
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Records the exit before finish, and finish then also runs the
                                // type's exit handler.
                                ThemeShareHelper.recordExit(
                                        TryoutKeyboardActivity.this);
                                TryoutKeyboardActivity.this.finish();

                                return Unit.INSTANCE;
                            }
                        });
        ((TryoutKeyboardBinding) getBinding()).activateText.setOnClickListener(new ThemeApplyCallback(this, 5));
        // Types 1, 3 and 9 ask the view model to load the tryout with action "show". Type 15 logs
        // only the layout-open event, and every other type logs theme_apply_page with name, key,
        // count and source.
        if (tryoutType == 1 ||
                tryoutType == 3 ||
                tryoutType == 9) {
            getViewModel().loadTryout(getIntent(), "show");
        } else if (tryoutType == 15) {
            EventLogger.logEvent("check_out_activity_layout",
                    "check_out_activity_layout_kb_open",
                    ContextHelper.getEventParams(App.getContext()));
        } else {
            EventParams params = ContextHelper.getEventParams(App.getContext());
            params.put("name", getDisplayName());
            params.put("key", getTryoutKey());
            // The count from BundleFactory is sent as its decimal string.
            params.put("n", String.valueOf(BundleFactory.getCount(this)));
            params.put("source", source);
            EventLogger.logEvent("theme_apply_page", "show", params);
        }
        // Uses the same mapping as getExitHandler, but with setup handlers: 5 custom, 9 theme, 11
        // keyboard, 13 wallpaper, anything else share. The chosen handler runs immediately with
        // this activity.
        int type = tryoutType;
        (type != 5 ? type != 9 ? type != 11 ? type != 13 ?
                ShareSetupExitHandler.INSTANCE :
                WallpaperSetupExitHandler.INSTANCE :
                KeyboardSetupExitHandler.INSTANCE :
                ThemeSetupExitHandler.INSTANCE :
                CustomSetupExitHandler.INSTANCE).onExit(this);
    }

    /**
     * Searches for the package in order: APK themes, downloaded themes, then custom themes; the
     * first hit is applied. The outcome goes to themeFound through setValue, so this must run on
     * the main thread.
     */
    public final void checkThemeInstalled() {
        TryoutViewModel viewModel = getViewModel();
        KeyboardSettingsHolder settings = KeyboardSettingsHolder.Holder.INSTANCE;
        KeyboardConfig theme = settings.findApkTheme(packageName);
        if (theme == null) {
            theme = settings.findDownloadedTheme(packageName);
        }
        if (theme == null) {
            // Scans the offline themes for this package; the match is not used.
            Iterator iterator = ((ArrayList) settings.getOfflineThemes()).iterator();
            // The loop body is empty because the condition itself advances the iterator, stopping
            // at the first matching package or at the end.
            while (iterator.hasNext()
                    && !Objects.equals(((OfflineKeyboardConfig) iterator.next()).packageName, packageName)) {
            }
        }
        if (theme == null) {
            theme = KeyboardSettingsHolder.Holder.INSTANCE.findCustomTheme(packageName);
        }
        MutableLiveData<Boolean> result;
        Boolean found;
        if (theme == null) {
            result = viewModel.themeFound;
            found = Boolean.FALSE;
        } else {
            // The theme is applied before themeFound becomes true, so anything reacting to true
            // sees it already in effect.
            KeyboardSettingsHolder.Holder.INSTANCE.applyTheme(theme);
            result = viewModel.themeFound;
            found = Boolean.TRUE;
        }
        result.setValue(found);
    }

    @Override
    public final void onDestroy() {
        LayoutHelper helper = layoutHelper;
        if (helper != null) {
            // Unregisters the helper from the root's tree observer so global layout callbacks stop
            // reaching this activity once it is destroyed.
            helper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(helper);
        }
        // Posted to the default bus before super.onDestroy.
        EventBus.getDefault().post(new DownloadEvent(23, null));
        super.onDestroy();
    }

    @Override
    public final void initObservers() {
        TryoutViewModel viewModel = getViewModel();
        // The result is not used here.
        KeyboardSetupChecker.isSetupComplete(this);
        ArrayList<Multiple> items = new ArrayList<>(2);
        // Uses the device's default locale and time zone in 24-hour form, so 2:05 pm is written
        // "14:05".
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        items.add(new TryoutKeyboardTitle(0, currentTime));
        // Seeds tryoutItems with only the title row; setValue requires the main thread, and this
        // runs before LoadTryoutsBlock is dispatched.
        viewModel.tryoutItems.setValue(items);
        ConstraintLayout constraintLayout = ((TryoutKeyboardBinding) getBinding()).keyboardParent;
        int navHeight = DeviceDetails.getNavigationHeight(this);
        // Receives the keyboard parent and the navigation bar height; keyboardListener is added
        // right after, so its callbacks start with the helper.
        layoutHelper =
                new LayoutHelper(constraintLayout, navHeight);
        layoutHelper.listeners.add(keyboardListener);
        LiveData itemsData = getViewModel().itemsData;
        final class ItemsObserver extends Lambda implements Function1 {
            ItemsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                List list = (List) value;
                TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                TryoutAdapter tryoutAdapter = activity.adapter;
                // The whole list is replaced and notifyDataSetChanged rebinds every row, so there
                // is no per-item diffing.
                tryoutAdapter.items.clear();
                tryoutAdapter.items.addAll(list);
                tryoutAdapter.notifyDataSetChanged();
                // Checks tryoutItems, not the list just received, for an ad row; a null value
                // leaves withoutAd false.
                List<Multiple> current = activity.getViewModel().tryoutItems.getValue();
                boolean withoutAd = false;
                if (current != null) {
                    Multiple ad = null;
                    for (Multiple item : current) {
                        if (item instanceof TryoutKeyboardAd) {
                            ad = item;
                            break;
                        }
                    }
                    withoutAd = ad == null;
                }
                if (withoutAd) {
                    View preview = ((TryoutKeyboardBinding) activity.getBinding()).previewLayout;
                    preview.getVisibility();
                }
                return Unit.INSTANCE;
            }
        }
        ItemsObserver observer = new ItemsObserver();
        // Bound to this activity's lifecycle, so emissions stop reaching the observer once it is
        // destroyed.
        itemsData.observe(this, observer::invoke);
        LiveData showPreviewFlag = getViewModel().showPreviewFlag;
        final class PreviewFlagObserver extends Lambda implements Function1 {
            PreviewFlagObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // Unboxed directly, so the flag must carry non-null Booleans; only true triggers
                // the preview check.
                boolean show = (Boolean) value;
                if (show) {
                    TryoutKeyboardActivity.this.showPreviewIfNeeded();
                }
                return Unit.INSTANCE;
            }
        }
        PreviewFlagObserver observer2 = new PreviewFlagObserver();
        showPreviewFlag.observe(this, observer2::invoke);
        LiveData installedData = getViewModel().installedData;
        // A shared singleton observer rather than one tied to this activity instance.
        StatusObserver observer3 = StatusObserver.INSTANCE;
        installedData.observe(this, observer3::invoke);
        AdBannerLoader bannerLoader = AdBannerProvider.INSTANCE;
        FrameLayout adContainer = ((TryoutKeyboardBinding) getBinding()).adContainer;
        // Loads the banner into adContainer with this activity as context.
        bannerLoader.load(adContainer, this);
    }

    public TryoutKeyboardActivity() {
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SetupResultCallback(this, 6));
        // The three suppliers are only called when the view model is first requested, after the
        // activity can supply its store and factory.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(
                TryoutViewModel.class),
                () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
        // Defaults for launches without an intent; initViews overwrites them when one is present.
        this.tryoutType = 1;
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewTask = new ShowPreviewTask(this, 7);
        this.keyboardListener = new LayoutHelper.Listener() {
            @Override
            public final void onKeyboardShown() {
                TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
                RateDialog rateDialog = new RateDialog(activity);
                boolean canShow = rateDialog.shouldShow();
                // Example: count 0 stores 1 with no dialog; count 1 becomes 2, shows the dialog,
                // sets the rate flag, logs and stores 2; from 2 on, nothing happens. If shouldShow
                // is false, the count is not advanced.
                int count = rateDialog.preferences.getInt("setup_keyboard_complete_count", 0);
                // The rate dialog is offered once, on the second completed setup.
                if (count < 2 && canShow) {
                    int newCount = count + 1;
                    if (newCount == 2) {
                        rateDialog.showDialog(activity, null);
                        rateDialog.preferences.edit()
                                .putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                        Analytics.logEvent(activity, "theme_rate_dialog", "rate_dialog_show");
                    }
                    rateDialog.preferences.edit().putInt("setup_keyboard_complete_count", newCount).apply();
                }
            }

            @Override
            public final void onKeyboardHidden() {
            }
        };
    }

    /**
     * An empty source and null config fall through to buildIntent's last branch: type 15 with an
     * empty package.
     */
    public static final Intent createIntent(Context context) {
        return Companion.buildIntent(context, "", null);
    }

    /**
     * Companion.buildIntent for Kotlin callers, where the name Companion means the nested class.
     */
    public static Intent newIntent(Context context, String source, KeyboardConfig keyboardConfig) {
        return Companion.buildIntent(context, source, keyboardConfig);
    }

    public final TryoutViewModel getViewModel() {
        // The first call creates the view model, and later calls return the same instance.
        return (TryoutViewModel) this.viewModel$delegate.getValue();
    }

    public final boolean isTryoutMode() {
        // Only types 1 and 3; type 9 loads a tryout but is not treated as tryout mode.
        return tryoutType == 1 || tryoutType == 3;
    }

    /**
     * Passes the preview frame and activate text to ActivityStarter.show, then posts
     * showPreviewTask to run 200 ms later on the root layout.
     */
    public final void showPreview() {
        FrameLayout frameLayout = ((TryoutKeyboardBinding) getBinding()).previewLayout;
        ActivityStarter.show(frameLayout);
        AppCompatTextView appCompatTextView = ((TryoutKeyboardBinding) getBinding()).activateText;
        ActivityStarter.show(appCompatTextView);
        ((TryoutKeyboardBinding) getBinding()).rootLayout.postDelayed(showPreviewTask, 200L);
    }

    public final void showPreviewIfNeeded() {
        // Calls showPreview only when ThemeShareHelper reports the preview is not ready for the
        // root layout.
        if (!ThemeShareHelper.isPreviewReady(this, ((TryoutKeyboardBinding) getBinding()).rootLayout)) {
            showPreview();
        }
    }

    /**
     * Example: source "diy" gives "diy", "more_keyboard" gives target, and any other source such
     * as "home" gives packageName.
     */
    public final String getTryoutKey() {
        return Objects.equals(source, "keyboard") ? "keyboard" : Objects.equals(source,
                "diy") ? "diy" : Objects.equals(source, "more_keyboard") ?
                target :
                packageName;
    }

    public final String getDisplayName() {
        // Same mapping as getTryoutKey, except that the last case reads the theme name shown in
        // the toolbar.
        return Objects.equals(source, "keyboard") ? "keyboard" : Objects.equals(source,
                "diy") ? "diy" : Objects.equals(source, "more_keyboard") ?
                target :
                ((TryoutKeyboardBinding) getBinding()).toolBar.getThemeName();
    }

    public final ExitHandler getExitHandler() {
        // Type 5 gives custom, 9 theme, 11 keyboard and 13 wallpaper; every other type, including
        // tryout types 1 and 3, gives the share handler.
        return tryoutType != 5 ? tryoutType != 9 ?
                tryoutType != 11 ?
                        tryoutType != 13 ?
                                ShareExitHandler.INSTANCE :
                                WallpaperExitHandler.INSTANCE :
                        KeyboardExitHandler.INSTANCE :
                ThemeExitHandler.INSTANCE :
                CustomExitHandler.INSTANCE;
    }

    @Override
    public final void finish() {
        ExitHandler handler = getExitHandler();
        // Runs before super.finish on every finish, including toolbar navigation.
        handler.onExit(this);
        super.finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isTryoutMode()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardPreview.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shows the type's exit handler on each resume, then the bottom banner, both with this
        // activity and the optional argument left at its default.
        AdLoaderManager.show$default(getExitHandler(), this, null, 2, null);
        if (isTryoutMode()) {
            ((TryoutKeyboardBinding) getBinding()).keyboardPreview.resume();
        }
        AdLoaderManager.show$default(BottomBannerConfig.INSTANCE, this, null, 2, null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop so the flag tracks whether this screen is visible.
        AppVisibility.setForeground(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppVisibility.setForeground(false);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Re-checked after every resume, so returning to the screen with setup still incomplete
        // shows the preview again unless it is already ready.
        if (!KeyboardSetupChecker.isSetupComplete(this) &&
                !ThemeShareHelper.isPreviewReady(this,
                        ((TryoutKeyboardBinding) getBinding()).rootLayout)) {
            showPreview();
        }
    }

    @Override
    public final void initWindow() {
        super.initWindow();
        // Applied after the base window setup.
        ActivityHelper.setImmersive(this);
    }

    @Override
    public final String getPageName() {
        // Fixed name reported for this screen.
        return "TryoutKeyboardActivity";
    }

    public static final class Companion {
        /**
         * Checks config types in order: offline gives type 4 with its package, app theme gives
         * type 1 and external gives type 3 with their packages, and theme item gives type 5.
         * Anything else, including null, gives type 15 with an empty package.
         */
        public final Intent buildIntent(Context context, String source, KeyboardConfig keyboardConfig) {
            Intent intent;
            if (keyboardConfig instanceof OfflineKeyboardConfig) {
                intent = buildTypeIntent(context, 4, source);
                intent.putExtra("key_package_name", keyboardConfig.packageName);
            } else if (keyboardConfig instanceof AppThemeInfo) {
                String packageName = ((AppThemeInfo) keyboardConfig).packageName;
                intent = buildPackageIntent(context, packageName, source);
            } else if (keyboardConfig instanceof ExternalThemeInfo) {
                String packageName = ((ExternalThemeInfo) keyboardConfig).packageName;
                intent = buildThemeIntent(context, packageName, source);
            } else {
                if (keyboardConfig instanceof ThemeItem) {
                    intent = buildTypeIntent(context, 5, source);
                    intent.putExtra("key_package_name", keyboardConfig.packageName);
                } else {
                    intent = new Intent(context, TryoutKeyboardActivity.class);
                    intent.putExtra("key_tryout_type", 15);
                    intent.putExtra("key_package_name", "");
                    intent.putExtra("key_source", source);
                }
            }
            return intent;
        }

        public final Intent buildPackageIntent(Context context, String packageName, String source) {
            // Type 1 plus the package, which initViews shows in the toolbar and passes to the
            // preview.
            Intent intent = buildTypeIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        public final Intent buildTypeIntent(Context context, int type, String source) {
            // Puts no package extra, so initViews falls back to an empty package unless the caller
            // adds one.
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        public final Intent buildThemeIntent(Context context, String packageName, String source) {
            // Type 3 with package and source set directly.
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}

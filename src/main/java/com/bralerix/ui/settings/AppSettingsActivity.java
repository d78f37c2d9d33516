/*
 * Hosts the app menu, a RecyclerView whose items come from a SettingsViewModel and whose clicks
 * open the matching screens. The constructor prepares the lazily created view model, the adapter
 * and an activity-result launcher. initViews attaches the adapter and the toolbar back handling.
 * initObservers fetches the view model, mirrors its item list into the adapter and installs the
 * click handler. Clicks on the dictionary, language and settings entries first go through
 * launchSetupIfNeeded, which starts keyboard setup instead when the keyboard still needs it.
 */
package com.bralerix.ui.settings;

import settings.SettingsChecker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import listener.IgnoredResultCallback;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.event.app.EventTracker;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import settings.SettingsStore;

import kotlin.Unit;

import java.util.List;
import java.util.Locale;

import settings.SettingItem;
import settings.SettingsAdapter;
import settings.SettingsViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import util.ActivityStarter;

import setup.KeyboardSetupChecker;

import setup.BundleFactory;

import databinding.SettingsBinding;
import listener.SettingsBackClickListener;

public final class AppSettingsActivity extends BindingActivity {

    /**
     * Lets callers open this screen through AppSettingsActivity.Companion.launch(context) with a
     * plain explicit intent.
     */
    public static final Navigator Companion = new Navigator();

    public static final class Navigator {
        public final void launch(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }

    public final SettingsAdapter adapter;

    public final ActivityResultLauncher<Intent> setupLauncher;

    public final ViewModelLazy viewModel;

    public AppSettingsActivity() {
        // ViewModelLazy creates the view model on the first getValue(), which happens in
        // initObservers.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        this.adapter = new SettingsAdapter();
        // Registered in the constructor, before the activity reaches the started state, as the
        // Activity Result API requires; whatever setup returns goes to a callback that ignores it.
        this.setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), IgnoredResultCallback.INSTANCE);
    }

    @Override // base.BindingActivity
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_settings, (ViewGroup) null, false);
        // i holds the ID currently being looked up, so the exception names the missing view. If
        // the list is found but the toolbar is not, the message names tool_bar.
        int i = R.id.recycler_list1;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_list1);
        if (recyclerView != null) {
            i = R.id.tool_bar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.tool_bar);
            if (toolbar != null) {
                return new SettingsBinding((LinearLayout) inflate, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns true when keyboard setup was launched, telling the caller to skip its own action.
     * Returns false, having started nothing, when setup is not needed.
     */
    public final boolean launchSetupIfNeeded() {
        String entry;
        String configPlacement;
        if (KeyboardSetupChecker.needsSetup(this)) {
            KeyboardConfig config = KeyboardSettingsHolder.Holder.INSTANCE.currentConfig;
            String placement = "";
            // A null config, or a null theme name or package, become "", so the bundle never
            // carries null strings.
            if (config == null || (entry = config.themeName) == null) {
                entry = "";
            }
            if (!(config == null || (configPlacement = config.packageName) == null)) {
                placement = configPlacement;
            }
            // Setup is started through setupLauncher, with a bundle tagged "settings" that carries
            // the current theme name and package.
            Intent intent = new Intent(this, SetupKeyboardActivity.class);
            intent.putExtra("extra_bundle", BundleFactory.create("settings", entry, placement));
            ActivityStarter.launch(this.setupLauncher, intent);
            return true;
        }
        return false;
    }

    @Override // base.BindingActivity
    public final void initViews() {
        ((SettingsBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        ((SettingsBinding) getBinding()).toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this, 4));
    }

    @Override // base.BindingActivity
    public final void initObservers() {
        SettingsViewModel settingsViewModel = (SettingsViewModel) this.viewModel.getValue();

        // Replaces the adapter's items whenever the view model publishes a new list
        final class ListObserver extends Lambda implements Function1 {
            ListObserver() {
                // super(1) gives the Kotlin function base an arity of one, matching the single
                // argument invoke receives.
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                SettingsAdapter settingsAdapter = AppSettingsActivity.this.adapter;
                // A null list is ignored, so the adapter keeps its previous items. A non-null list
                // fully replaces them, and every row is rebound.
                if (list != null) {
                    settingsAdapter.items.clear();
                    settingsAdapter.items.addAll(list);
                    settingsAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
        }

        // Opens the screen that belongs to the clicked menu item
        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                SettingItem item = (SettingItem) o;
                AppSettingsActivity activity = AppSettingsActivity.this;
                // Going by the events each branch logs, the codes are 1 dictionary, 3 language, 9
                // about, 11 share, 5 settings, 6 feedback and 7 help. Any other value does nothing
                // and logs nothing.
                int type = item.type;
                if (type == 1) {
                    if (!activity.launchSetupIfNeeded()) {
                        Intent intent = new Intent();
                        // Opens the system user-dictionary screen by action name; the event is
                        // logged only when setup was not needed.
                        intent.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        EventTracker.track(activity, "app_menu", "personal_dictionary", "item");
                    }
                } else if (type == 3) {
                    // This branch also requires loaded settings values. When they are null and no
                    // setup is needed, the click does nothing and no event is logged.
                    if (!activity.launchSetupIfNeeded() && SettingsStore.INSTANCE.settingsValues != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, LanguageChooserActivity.class);
                        // CLEAR_TOP together with NEW_TASK brings an existing language chooser
                        // forward and drops anything above it, instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        activity.startActivity(intent);
                        EventTracker.track(activity, "app_menu", "language", "item");
                    }
                } else if (type == 9) {
                    activity.startActivity(new Intent(activity, AboutActivity.class));
                    EventTracker.track(activity, "app_menu", "about", "item");
                } else if (type == 11) {
                    try {
                        // The app name is formatted into the share string and the store link is
                        // appended. The event below is logged even when starting the chooser
                        // throws.
                        String shareText = activity.getString(R.string.about_share_content,
                                activity.getString(com.kika.modulesystem.R.string.app_name))
                                + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.green.zombie.skull_2";
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(Intent.createChooser(intent,
                                activity.getResources().getString(R.string.title_about)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventTracker.track(activity, "app_menu", "share", "item");
                } else if (type == 5) {
                    if (!activity.launchSetupIfNeeded()) {
                        // If the settings are not loaded, a toast replaces the navigation, yet the
                        // settings event is still logged as long as setup was not needed.
                        if (SettingsChecker.isLoaded()) {
                            activity.startActivity(new Intent(activity, SettingsActivity.class));
                        } else {
                            activity.showToast(R.string.setting_load_failed);
                        }
                        EventTracker.track(activity, "app_menu", "settings", "item");
                    }
                } else if (type == 6) {
                    String email = activity.getString(R.string.email);
                    String subject = activity.getString(R.string.title_feedback);
                    try {
                        // ACTION_SENDTO with a mailto URI is answered only by email apps. If none
                        // is installed the exception is swallowed, and the feedback event is still
                        // tracked.
                        Uri uri = Uri.parse("mailto:" + email);
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    EventTracker.track(activity, "app_menu", "feedback", "item");
                } else if (type == 7) {
                    // lang comes from the resources' configuration locale, while country comes
                    // from the default locale, and the two can differ. For package p, language en
                    // and country GB, the query becomes
                    // packageName=p&lang=en&country=GB&version=0&phone=<manufacturer>&type=faq.
                    Locale locale = activity.getResources().getConfiguration().locale;
                    StringBuilder builder = new StringBuilder("https://api.keyboard-assets.example/assets/getAssets?packageName=")
                            .append(activity.getPackageName()).append("&lang=")
                            .append(locale.getLanguage()).append("&country=");
                    // "US" survives only if getCountry throws; an empty country string is sent as
                    // is.
                    String country = "US";
                    try {
                        country = Locale.getDefault().getCountry();
                    } catch (Exception ignored) {
                    }
                    String url = builder.append(country).append("&version=0&phone=")
                            .append(Build.MANUFACTURER).append("&type=faq").toString();
                    String title = activity.getString(R.string.title_faq);
                    // WebViewActivity receives the page title and address through the "title" and
                    // "url" extras.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    EventTracker.track(activity, "app_menu", "help", "item");
                }
                return Unit.INSTANCE;
            }
        }

        ListObserver listObserver = new ListObserver();
        // Ties list updates to this activity's lifecycle, so each newly published list goes
        // through ListObserver into the adapter.
        settingsViewModel.items.observe(this, listObserver::invoke);
        // The handler expects the clicked SettingItem as its only argument and always returns
        // Unit.
        this.adapter.onItemClick = new ItemClickHandler();
    }
}

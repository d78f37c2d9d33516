/*
 * Ties a DetailViewBinding to two view models: ThemeDetailViewModel holds the theme, its url and
 * its download status, and DownloadViewModel holds the progress. initViews copies the intent
 * extras into the detail model and starts the load. initObservers maps the models' live data onto
 * the binding and registers a local receiver for the download service. onAction either opens the
 * try-out keyboard or starts PackThemeDownloadService, whose broadcasts come back through
 * downloadReceiver to update both models; the receiver is unregistered in onDestroy.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import app.download.DetailViewBinding;
import app.download.DownloadStatus;
import app.download.DownloadViewModel;
import base.BindingActivity;
import event.DownloadEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import recorder.ThemeRecorder;
import theme.KeyboardSettingsHolder;
import themedetail.ThemeDetailViewModel;

/**
 * The theme detail screen that a store row with the server's "theme_details_type" opens: the full-screen layout
 * for 1, else the plain one. It loads, downloads and applies the theme as ThemeDetailStyle2Activity does, and
 * drives its views only through DetailViewBinding.
 */
public final class ThemeDetailActivity extends BindingActivity<DetailViewBinding> {
    /**
     * Created on first getValue from this activity's view model store, so both models outlive a
     * rotation, and the receiver and the observers see the same instances.
     */
    public final ViewModelLazy<ThemeDetailViewModel> detailViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    public final ViewModelLazy<DownloadViewModel> downloadViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    /** The download service's broadcasts for this theme's url: progress, then done (1) or failed (3 with "show_tip"). */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ThemeDetailViewModel model = getDetailViewModel();
            // Broadcasts for other packs use the same actions, so only the one whose url matches
            // this theme's download url is handled; nothing runs once destroyed is set.
            if (destroyed || !TextUtils.equals(intent.getStringExtra("url"), model.downloadUrl)) {
                return;
            }
            if (PackThemeDownloadService.ACTION_PROGRESS.equals(intent.getAction())) {
                getDownloadViewModel().updateProgress(intent.getIntExtra("progress", 0));
                return;
            }
            // A missing status reads as -1, so it and the running status skip both branches and
            // only refresh.
            int status = intent.getIntExtra("status", -1);
            if (status == PackThemeDownloadService.STATUS_SUCCESS) {
                // On success the registry is told a pack arrived, an event with code 46 is posted
                // and both models finish the download, in that order.
                KeyboardSettingsHolder.Holder.INSTANCE.onPackThemeDownloaded();
                EventBus.getDefault().post(new DownloadEvent(46, null));
                model.onDownloadFinished(true);
                getDownloadViewModel().finishDownload();
            } else if (status == PackThemeDownloadService.STATUS_FAILED && intent.getBooleanExtra("show_tip", false)) {
                model.onDownloadFinished(false);
                getDownloadViewModel().downloadFailed.setValue(Boolean.TRUE);
            }
            // Every status broadcast ends here, so the shown button follows the final download
            // status even when neither branch ran.
            model.refreshDownloadStatus();
        }
    };

    public ThemeDetailViewModel getDetailViewModel() {
        return detailViewModel.getValue();
    }

    public DownloadViewModel getDownloadViewModel() {
        return downloadViewModel.getValue();
    }

    @Override
    public DetailViewBinding inflateBinding() {
        // A missing extra reads as 0 and gives the plain layout; only 1 gives the full-screen one.
        return getIntent().getIntExtra("theme_details_type", 0) == 1
                ? new DetailViewBinding.DetailFullActivityView(this) : new DetailViewBinding.DetailActivityView(this);
    }

    @Override
    public void initViews() {
        ThemeDetailViewModel model = getDetailViewModel();
        // Missing extras become empty strings, so these three fields never hold null.
        model.key = Objects.toString(getIntent().getStringExtra("key"), "");
        model.packageName = Objects.toString(getIntent().getStringExtra("package_name"), "");
        model.source = Objects.toString(getIntent().getStringExtra("key_source"), "");
        DetailViewBinding view = getBinding();
        view.showInitialState();
        view.bindActions(this::onAction);
        view.getCloseButton().setOnClickListener(v -> finish());
        view.loadAd();
        // The extras are copied into the model before loadData is called.
        model.loadData();
    }

    @Override
    public void initObservers() {
        ThemeDetailViewModel model = getDetailViewModel();
        DetailViewBinding view = getBinding();
        model.loading.observe(this, view::setLoadingVisible);
        model.dataError.observe(this, error -> {
            // Only true shows the error view, and its retry runs loadData again. The retry returns
            // Unit because the callback is a Kotlin function type.
            if (error) {
                view.showNetworkError(() -> {
                    model.loadData();
                    return Unit.INSTANCE;
                });
            }
        });
        model.theme.observe(this, view::bindTheme);
        model.downloadStatus.observe(this, status -> {
            // APPLIED and DOWNLOADED both count as complete; any other status, including null
            // before the load, shows the download button.
            if (status == DownloadStatus.APPLIED || status == DownloadStatus.DOWNLOADED) {
                view.showDownloadComplete();
            } else if (status == DownloadStatus.DOWNLOADING) {
                view.showBusyState();
            } else if (status == DownloadStatus.LOCKED) {
                view.resetToDownloadButton();
            } else {
                view.showDownloadButton();
            }
        });
        DownloadViewModel download = getDownloadViewModel();
        download.progress.observe(this, view::setProgress);
        download.downloadSuccess.observe(this, done -> view.resetDownloadViews());
        download.downloadFailed.observe(this, failed -> view.showDownloadFailed());
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_STATUS);
        filter.addAction(PackThemeDownloadService.ACTION_PROGRESS);
        // Registered with the application context's manager and removed in onDestroy, so updates
        // arrive while this screen exists.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, filter);
    }

    /**
     * The one action: a downloaded theme opens in the try-out keyboard as ThemeDetailStyle2Activity.applyTheme does;
     * one not downloaded starts its download. A locked theme is not downloaded here.
     */
    private Unit onAction() {
        ThemeDetailViewModel model = getDetailViewModel();
        DownloadStatus status = model.downloadStatus.getValue();
        if (status == DownloadStatus.APPLIED || status == DownloadStatus.DOWNLOADED) {
            startActivity(TryoutKeyboardActivity.Companion.buildThemeIntent(this, model.packageName, model.source));
            finish();
        } else if (status == DownloadStatus.NOT_DOWNLOADED && model.downloadUrl != null) {
            ThemeRecorder.getInstance().record(model.packageName);
            Theme theme = model.theme.getValue();
            // The name is empty when the theme has not loaded yet; the service drops a start for
            // an url that is already downloading.
            PackThemeDownloadService.start(getApplicationContext(), theme == null ? "" : theme.name, model.downloadUrl, model.packageName);
            // Progress is cleared and the busy state is shown at once, before the service's first
            // broadcast arrives.
            getBinding().resetProgress();
            getBinding().showBusyState();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no further broadcast reaches the receiver while
        // the activity tears down.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}

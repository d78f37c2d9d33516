/*
 * Holds the detail page's inputs as plain fields (key, packageName, source, unlock flags), which
 * must be set before loadData is called. Results are exposed through LiveData pairs: each mutable
 * holder has a read-only alias that is the same object. loadData fetches one JSON document, fills
 * the theme and the related items, then recomputes the download state and finally signals that a
 * native ad may join the list. refreshDownloadStatus can be called again whenever downloads or
 * installed themes change, while onDownloadFinished only logs.
 */
package themedetail;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

import analytics.ContextHelper;
import analytics.EventLogger;
import analytics.EventParams;
import app.download.DownloadStatus;
import kotlin.Unit;
import nativead.NativeAd;
import theme.KeyboardSettingsHolder;

/**
 * The theme detail page's data: the theme and its related themes from the content server, and the
 * theme's download state (applied, downloaded, downloading, locked, unlocked, not downloaded).
 */
public final class ThemeDetailViewModel extends ViewModel {
    /** The grid row that a loaded native ad takes (the second row of two columns). */
    public static final int NATIVE_AD_POSITION = 2;

    public boolean waitingForUnlockAd;
    /**
     * refreshDownloadStatus checks this before locked, so once it is true the state is UNLOCKED
     * instead of LOCKED, unless the pack is already downloading or installed.
     */
    public boolean unlocked;
    public boolean forVip;
    public String downloadUrl;
    /**
     * These fields start empty rather than null, so the isEmpty checks in loadData need no null
     * tests.
     */
    public String packageName = "";
    public String source = "";
    public String key = "";
    /** The server marks the theme as unlocked by a rewarded ad. */
    public boolean locked;

    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>();
    /**
     * This is the same object as mutableLoading, typed read-only for observers.
     */
    public final LiveData<Boolean> loading = mutableLoading;
    public final MutableLiveData<Theme> mutableTheme = new MutableLiveData<>();
    public final LiveData<Theme> theme = mutableTheme;
    public final MutableLiveData<List<Item>> mutableItems = new MutableLiveData<>();
    public final LiveData<List<Item>> items = mutableItems;
    public final MutableLiveData<Boolean> mutableDataError = new MutableLiveData<>();
    public final LiveData<Boolean> dataError = mutableDataError;
    public final MutableLiveData<DownloadStatus> mutableDownloadStatus = new MutableLiveData<>();
    public final LiveData<DownloadStatus> downloadStatus = mutableDownloadStatus;
    public final MutableLiveData<Integer> mutableDownloadProgress = new MutableLiveData<>();
    public final LiveData<Integer> downloadProgress = mutableDownloadProgress;
    public final MutableLiveData<Boolean> mutableDownloadFailed = new MutableLiveData<>();
    public final LiveData<Boolean> downloadFailed = mutableDownloadFailed;
    public final MutableLiveData<Boolean> mutableDownloadStarted = new MutableLiveData<>();
    public final LiveData<Boolean> downloadStarted = mutableDownloadStarted;
    /** Fires once the related list is there, so that a native ad can join it. */
    public final MutableLiveData<Unit> mutableNativeAdRequest = new MutableLiveData<>();
    public final LiveData<Unit> nativeAdRequest = mutableNativeAdRequest;

    /** Loads the theme by its key (else its package name) with its related themes. */
    public void loadData() {
        // setValue is main-thread only, so loadData and the reply callback below must both run on
        // the main thread.
        mutableLoading.setValue(Boolean.TRUE);
        mutableDataError.setValue(Boolean.FALSE);
        // Example: with key empty and packageName a.b, the request goes to api/themes/a.b.json.
        String id = key.isEmpty() ? packageName : key;
        ApiClient.getJson("api/themes/" + id + ".json", (json, error) -> {
            mutableLoading.setValue(Boolean.FALSE);
            // A transport error and a reply without a theme object both end in the error state;
            // loading was switched off first, so either outcome ends the spinner.
            if (error != null || json.optJSONObject("theme") == null) {
                mutableDataError.setValue(Boolean.TRUE);
                return;
            }
            Theme value = Theme.fromJson(json.optJSONObject("theme"));
            // A package name supplied by the caller wins; the server's value only fills an empty
            // one, and refreshDownloadStatus needs it to find installed packs.
            if (packageName.isEmpty() && value.pkg_name != null) {
                packageName = value.pkg_name;
            }
            downloadUrl = value.downloadUrl;
            // Only lockType 1 counts as locked; any other value leaves locked false.
            locked = value.lockType == 1;
            mutableTheme.setValue(value);
            List<Item> list = new ArrayList<>();
            // Each related entry is wrapped as a ThemePageItem; the native ad is not added here
            // but later, through insertNativeAd.
            for (PageItem pageItem : PageItem.listFromJson(json.optJSONArray("related"))) {
                list.add(new ThemePageItem(pageItem));
            }
            mutableItems.setValue(list);
            // This runs after downloadUrl and locked are set above, because the state depends on
            // both.
            refreshDownloadStatus();
            // Fired last, once items holds the related list, so an ad inserted in response lands
            // in a filled list.
            mutableNativeAdRequest.setValue(Unit.INSTANCE);
        });
    }

    public void insertNativeAd(List<Item> list, NativeAd ad) {
        // The index is clamped to the list size. With 5 items the ad goes to index 2, with 1 item
        // it is appended at index 1, and with none it becomes the only item. The list is changed
        // in place.
        list.add(Math.min(NATIVE_AD_POSITION, list.size()), new NativeAdItem(ad));
    }

    public void onDownloadFinished(boolean success) {
        Context context = App.getContext();
        // The event uses the current packageName and source fields, so both must be set before the
        // download ends.
        EventParams params = ContextHelper.getEventParams(context);
        params.put("key", packageName);
        params.put("source", source);
        params.put("result", success ? "success" : "fail");
        EventLogger.logEvent("rs_detail_page", "download_result", params);
    }

    /** Works the state out again: the current theme, a downloaded pack, a running download, the lock. */
    public void refreshDownloadStatus() {
        KeyboardSettingsHolder holder = KeyboardSettingsHolder.Holder.INSTANCE;
        DownloadStatus status;
        // The order decides the state when several conditions hold: a running download beats an
        // installed pack, which beats the unlock and lock flags. For example, a locked theme that
        // is downloaded and active shows APPLIED.
        if (PackThemeDownloadService.isDownloading(downloadUrl)) {
            status = DownloadStatus.DOWNLOADING;
        } else if (holder.findDownloadedTheme(packageName) != null) {
            status = holder.isKeyboardActive(packageName) ? DownloadStatus.APPLIED : DownloadStatus.DOWNLOADED;
        } else if (unlocked) {
            status = DownloadStatus.UNLOCKED;
        } else if (locked) {
            status = DownloadStatus.LOCKED;
        } else {
            status = DownloadStatus.NOT_DOWNLOADED;
        }
        mutableDownloadStatus.setValue(status);
    }
}

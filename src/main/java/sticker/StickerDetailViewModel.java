/*
 * Keeps a sticker pack's detail-page state as LiveData and downloads the pack on a background
 * thread. stickerItemData holds the pack that downloadSticker works on. The download moves status
 * from 4 to 5, or back to 1 on failure. Progress, the failure flag and the final status come from
 * the worker thread, which is why they use postValue. The analytics events and the try-out spec
 * take the pack from stickerResItem instead, and the source from the intent's "key_source" extra.
 */
package sticker;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.sticker.StickerItem;
import com.bralerix.data.model.sticker.StickerResItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;

import java.io.File;
import java.io.IOException;

import analytics.ContextHelper;
import analytics.EventLogger;
import analytics.EventParams;

/**
 * The sticker detail page's data: the pack, its state (1 download, 2 locked, 3 unlocked,
 * 4 downloading, 5 added) and the download of the pack into <files>/stickers/<key>/.
 */
public final class StickerDetailViewModel extends ViewModel {
    /**
     * Source of the pack for events and the track spec. While it is null, or holds no pack, the
     * key is sent as an empty string.
     */
    public StickerResItem stickerResItem;
    public final MutableLiveData<StickerItem> stickerItemData = new MutableLiveData<>();
    /**
     * Each LiveData here is the same object as the mutable field before it, handed to observers
     * without setters.
     */
    public final LiveData<StickerItem> stickerItem = stickerItemData;
    public final MutableLiveData<Integer> statusData = new MutableLiveData<>();
    public final LiveData<Integer> status = statusData;
    public final MutableLiveData<Integer> downloadProgressData = new MutableLiveData<>();
    public final LiveData<Integer> downloadProgress = downloadProgressData;
    /** Set when the pack's download failed, for the page's download dialog. */
    public final MutableLiveData<Boolean> downloadFailedData = new MutableLiveData<>();

    /** Downloads and unpacks the pack: state 4 with progress, then 5, or failed and back to 1. */
    public void downloadSticker() {
        StickerItem item = stickerItemData.getValue();
        if (item == null || item.getDownloadUrl() == null) {
            return;
        }
        // setValue works only on the main thread, so downloadSticker is called there; the worker
        // below switches to postValue.
        statusData.setValue(4);
        downloadProgressData.setValue(0);
        Context context = App.getContext();
        // A temporary archive named by the pack key, in the cache directory.
        File zip = new File(context.getCacheDir(), "sticker_" + item.getKey() + ".zip");
        // Unpacks into the files directory, e.g. key "cat" ends up in files/stickers/cat.
        File folder = new File(new File(context.getFilesDir(), "stickers"), item.getKey());
        new Thread(() -> {
            boolean done;
            try {
                // Each progress value reported by the download is posted to downloadProgressData
                // from this worker thread.
                ApiClient.download(item.getDownloadUrl(), zip, downloadProgressData::postValue);
                PackThemeDownloadService.unzip(zip, folder);
                done = true;
            } catch (IOException e) {
                done = false;
            }
            // The archive is removed whether or not the download and unzip succeeded.
            zip.delete();
            if (!done) {
                downloadFailedData.postValue(Boolean.TRUE);
            }
            // Only an IOException counts as failure. On it, status returns to 1, the download
            // state, so the page can offer the download again.
            statusData.postValue(done ? 5 : 1);
        }, "sticker-download").start();
    }

    public void reportDetailEvent(Intent intent, String action) {
        EventLogger.logEvent("sticker_detail_page", action, params(intent));
    }

    public void reportUnlockEvent(Intent intent, String action) {
        EventLogger.logEvent("sticker_unlock", action, params(intent));
    }

    /** Where the try-out page was opened from: this page's source and the pack's key. */
    public String getDetailTrackSpec(Intent intent) {
        StickerItem item = pack();
        String source = intent.getStringExtra("key_source");
        return (source == null ? "" : source) + "|" + (item == null ? "" : item.getKey());
    }

    /**
     * Starts from the shared context parameters and adds the pack key and source. Both become
     * empty strings when absent, and a null intent is accepted here.
     */
    private EventParams params(Intent intent) {
        EventParams params = ContextHelper.getEventParams(App.getContext());
        StickerItem item = pack();
        params.put("key", item == null ? "" : item.getKey());
        String source = intent == null ? null : intent.getStringExtra("key_source");
        params.put("source", source == null ? "" : source);
        return params;
    }

    private StickerItem pack() {
        return stickerResItem == null ? null : stickerResItem.getRes();
    }
}

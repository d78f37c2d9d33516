/*
 * LiveData streams through which a detail page and its download dialog talk to each other. The
 * page pushes state, progress and results through updateState, updateProgress and finishDownload.
 * The dialog's buttons push events back through clickUnlock and clickApply. Every method calls
 * setValue, so callers must be on the main thread.
 */
package app.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ads.AdLoaderManager;
import event.Event;
import kotlin.Unit;

/**
 * The state of the download/unlock dialog, shared by a detail page and its dialog (activity scope).
 * The page reports progress and results here; the dialog's buttons report back through the events.
 */
public final class DownloadViewModel extends ViewModel {
    /** Dialog state: the unlock button. */
    public static final int STATE_UNLOCK = 0;
    /** Dialog state: the download progress. */
    public static final int STATE_DOWNLOADING = 1;
    /** Dialog state: the unlock ad is loading. */
    public static final int STATE_AD_LOADING = 2;

    /**
     * Holds STATE_UNLOCK, STATE_DOWNLOADING or STATE_AD_LOADING, and stays null until updateState
     * first runs.
     */
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * The download percentage as pushed by updateProgress; values pass through without a range
     * check.
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * Carries Unit only as a signal, so observers react to each set and not to the value.
     */
    public final MutableLiveData<Unit> downloadSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloadFailed = new MutableLiveData<>();
    /** The dialog's unlock button was tapped. */
    public final MutableLiveData<Event<Unit>> unlockClickEvent = new MutableLiveData<>();
    /** The dialog's apply button was tapped. */
    public final MutableLiveData<Event<Boolean>> applyClickEvent = new MutableLiveData<>();
    /** The unlock steps to report ("click" ...). */
    public final MutableLiveData<String> unlockReportEvent = new MutableLiveData<>();
    /** The ad placement the dialog shows while it is open; may be null. */
    public AdLoaderManager ad;

    public void updateState(int value) {
        state.setValue(value);
    }

    public void updateProgress(int value) {
        progress.setValue(value);
    }

    /** The download is complete: the dialog shows its apply state. */
    public void finishDownload() {
        downloadSuccess.setValue(Unit.INSTANCE);
    }

    /** The unlock ad is requested and not ready yet. */
    public void onUnlockRequested() {
        updateState(STATE_AD_LOADING);
    }

    public void clickUnlock() {
        // The report is set before the click event, so report observers run ahead of the unlock
        // handling during the same tap.
        unlockReportEvent.setValue("click");
        unlockClickEvent.setValue(new Event<>(Unit.INSTANCE));
    }

    public void clickApply() {
        // Each tap creates a new Event, so it counts as a new value even though the payload is
        // always TRUE.
        applyClickEvent.setValue(new Event<>(Boolean.TRUE));
    }
}

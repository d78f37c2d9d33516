// Stand-in for the ad network SDK's placement manager (outside service): one ad unit (oid) that
// loads and shows. Loading reports loaded at once; showing reports shown, then closed, posted to the main looper
// as the network does once its ad screen closes (after show() has returned). A rewarded ad never grants
// its reward by itself: only a test's own grantNextReward() makes the next shown rewarded ad grant it, and only
// a test's own failNextLoad() makes the next load fail, reported later on the main looper as a network's answer.
// adload.AdLoaderManager callers point here (loadAd(p, a, null, 2, null) -> loadAd$default).
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import adlistener.AdListener;
import nativead.NativeAd;

public abstract class AdLoaderManager {
    public static final int INTERSTITIAL = 0;
    public static final int REWARDED = 1;
    public static final int NATIVE = 2;

    private static boolean nextRewarded;
    private static boolean nextLoadFails;

    private final String oid;
    private final int format;
    private final CopyOnWriteArrayList<AdListener> listeners = new CopyOnWriteArrayList<>();

    protected AdLoaderManager(String oid, int format) {
        this.oid = oid;
        this.format = format;
    }

    /** Test hook: the next rewarded ad shown grants its reward (the stand-in never does by itself). */
    public static void grantNextReward() {
        nextRewarded = true;
    }

    /** Test hook: the next load of an ad that is not loaded fails. */
    public static void failNextLoad() {
        nextLoadFails = true;
    }

    public String getOid() {
        return oid;
    }

    public void addListener(AdListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public boolean isLoaded() {
        Ad ad = AdRepository.getAd(oid);
        return ad != null && ad.isLoaded();
    }

    /** The loaded native ad of this placement, or null. */
    public NativeAd getNativeAd() {
        Ad ad = AdRepository.getAd(oid);
        return ad instanceof NativeAd && ad.isLoaded() ? (NativeAd) ad : null;
    }

    public void loadAd(Context context) {
        loadAd(context, null);
    }

    /** Loads one ad, or keeps the one already loaded, and reports it loaded (a failed load reports later). */
    public void loadAd(Context context, AdListener listener) {
        if (!isLoaded() && nextLoadFails) {
            nextLoadFails = false;
            Iterable<AdListener> targets = all(listener);
            new Handler(Looper.getMainLooper()).post(() -> targets.forEach(l -> l.onAdLoadFailed(oid, "no fill")));
            return;
        }
        if (!isLoaded()) {
            Ad ad = format == NATIVE ? new NativeAd(oid) : new Ad(oid);
            ad.markLoaded();
            AdRepository.put(ad);
        }
        for (AdListener l : all(listener)) {
            l.onAdLoaded(oid);
        }
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /** Shows the loaded ad (used up by showing); later, on the main looper: shown, rewarded only after grantNextReward(), closed. */
    public void show(Activity activity, AdListener listener) {
        Ad ad = AdRepository.getAd(oid);
        Iterable<AdListener> targets = all(listener);
        if (ad == null || !ad.isLoaded() || activity == null || activity.isFinishing()) {
            for (AdListener l : targets) {
                l.onAdShowFailed(oid);
            }
            return;
        }
        ad.release();
        boolean reward = format == REWARDED && nextRewarded;
        if (reward) {
            nextRewarded = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdListener l : targets) {
                l.onAdImpression(oid);
            }
            for (AdListener l : targets) {
                if (reward) {
                    l.onAdRewarded(oid);
                }
                l.onAdClosed(oid);
            }
        });
    }

    private Iterable<AdListener> all(AdListener extra) {
        if (extra == null || listeners.contains(extra)) {
            return listeners;
        }
        CopyOnWriteArrayList<AdListener> list = new CopyOnWriteArrayList<>(listeners);
        list.add(extra);
        return list;
    }

    /** Java form of the Kotlin default-argument call loadAd(context) (bit 2 of mask: listener left out). */
    public static void loadAd$default(AdLoaderManager manager, Context context, AdListener listener, int mask, Object marker) {
        manager.loadAd(context, (mask & 2) != 0 ? null : listener);
    }

    /** Java form of the Kotlin default-argument call show(activity). */
    public static void show$default(AdLoaderManager manager, Activity activity, AdListener listener, int mask, Object marker) {
        manager.show(activity, (mask & 2) != 0 ? null : listener);
    }
}

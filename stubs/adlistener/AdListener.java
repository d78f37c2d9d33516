// Stand-in for the ad network SDK's ad listener (outside service). The one listener type of
// the app: ad.AdListener, adcore.AdListenerAdapter and qc.AdListener callers point at this interface or at
// ads.AdListenerAdapter.
package adlistener;

import android.util.Log;

/** Callbacks of one ad placement, keyed by the placement's oid. Every callback defaults to nothing. */
public interface AdListener {
    default void onAdLoaded(String oid) {}

    default void onAdLoadFailed(String oid, String message) {}

    default void onAdImpression(String oid) {}

    default void onAdClicked(String oid) {}

    default void onAdRewarded(String oid) {}

    default void onAdClosed(String oid) {}

    default void onAdShowFailed(String oid) {}

    default void onAdEvent(String event, String params) {
        DefaultImpls.onAdEvent(event, params);
    }

    /** The default event handling, callable from implementations that override onAdEvent. */
    final class DefaultImpls {
        private DefaultImpls() {}

        public static void onAdEvent(String event, String params) {
            Log.d("AdListener", event + " " + params);
        }
    }
}

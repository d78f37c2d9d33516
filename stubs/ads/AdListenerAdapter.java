// Stand-in for the ad network SDK's listener adapter (outside service): keeps whether the last
// shown ad granted its reward. adcore.AdListenerAdapter and ad.AdListener callers point here.
package ads;

import adlistener.AdListener;

public class AdListenerAdapter implements AdListener {
    /** True once the ad being shown granted its reward; cleared when the next ad is shown. */
    public boolean rewarded;

    @Override
    public void onAdImpression(String oid) {
        rewarded = false;
    }

    @Override
    public void onAdRewarded(String oid) {
        rewarded = true;
    }
}

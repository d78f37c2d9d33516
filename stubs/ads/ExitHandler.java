// Stand-in for the ad network SDK's exit interstitial placement (outside service).
package ads;

import android.app.Activity;

public abstract class ExitHandler extends AdLoaderManager {
    protected ExitHandler(String oid) {
        super(oid, INTERSTITIAL);
    }

    /** On leaving a screen: shows the exit ad when one is loaded, else loads one for the next time. */
    public void onExit(Activity activity) {
        if (isLoaded()) {
            show(activity);
        } else {
            loadAd(activity);
        }
    }
}

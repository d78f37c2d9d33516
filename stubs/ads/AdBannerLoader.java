// Stand-in for the ad network SDK's banner loader (outside service): a banner shows a plain view
// marked "Ad" in its container.
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import nativead.NativeAd;

public class AdBannerLoader {
    public final String oid;

    public AdBannerLoader(String oid) {
        this.oid = oid;
    }

    /** Loads the banner into the container, replacing what it held, and shows the container. */
    public void load(ViewGroup container, Activity activity) {
        if (container == null || activity == null || activity.isFinishing()) {
            return;
        }
        container.removeAllViews();
        container.addView(new NativeAd(oid).createView(activity),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }
}

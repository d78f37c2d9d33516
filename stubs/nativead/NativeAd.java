// Stand-in for the ad network SDK's native ad (outside service): shows a plain view marked "Ad".
package nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ads.Ad;

public class NativeAd extends Ad {
    public NativeAd(String oid) {
        super(oid);
    }

    /** The ad's view: a plain grey box with the word "Ad". */
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        view.setContentDescription(oid);
        return view;
    }
}

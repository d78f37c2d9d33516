/*
 * Click listener for the keyboard page's DIY button. onClick ignores type, so target must always
 * be a KeyboardHomeFragment.
 */
package listener;

import android.view.View;

import com.bralerix.ui.main.MainActivity;

import analytics.Analytics;
import app.keyboard.home.KeyboardHomeFragment;

/** Clicks by `type`: 4 the keyboard page's DIY button (the main screen's "customize+" page). */
public final class DiyClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DiyClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
        // A detached fragment, or a host other than MainActivity, switches no tab, yet the click
        // is still logged.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).switchTab(2, true);
        }
        Analytics.logEvent(view.getContext(), "keyboard_page", "diy_click");
    }
}

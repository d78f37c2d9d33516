/*
 * Click listener shared by two screens through a type code. Type 3 casts target to
 * ExitAppDialogFragment and closes it along with its activity. Any other type treats target as a
 * KeyboardHomeFragment, logs the clicked tab and collapses the app bar.
 */
package listener;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.keyboard.home.KeyboardHomeFragment;
import app.promo.ExitAppDialogFragment;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import analytics.EventParams;

/** Clicks by `type`: 3 the exit dialog's OK (leave the app), 5 a keyboard page tab. */
public final class ExitOrTabClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ExitOrTabClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3: {
                ExitAppDialogFragment fragment = (ExitAppDialogFragment) target;
                // Taken before dismissing, since requireActivity throws once the fragment is no
                // longer attached.
                FragmentActivity activity = fragment.requireActivity();
                // The state-loss variant does not throw if the activity has already saved its
                // state.
                fragment.dismissAllowingStateLoss();
                activity.finish();
                return;
            }
            default: {
                KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
                View tabContentView = view.findViewById(R.id.tv_tab_content);
                // Without a tv_tab_content TextView no event is logged, but the app bar still
                // collapses.
                if (tabContentView instanceof TextView) {
                    EventParams params = new EventParams();
                    params.put("tab", ((TextView) tabContentView).getText().toString());
                    Analytics.logEvent(view.getContext(), "keyboard_page", "tab_click", params);
                }
                // setExpanded(false, true) collapses the bar with animation.
                KeyboardHomeFragment.requireBinding(fragment).appActionBar.setExpanded(false, true);
            }
        }
    }
}

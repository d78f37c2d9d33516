/*
 * Configures each tab of the keyboard page. onConfigureTab ignores type, so target must be a
 * KeyboardHomeFragment whose pager adapter and status listener already exist.
 */
package listener;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.keyboard.home.KeyboardHomeFragment;
import mediator.TabConfigurator;

/** Tab set-up by `type`: 6 the keyboard page's tabs (title of the page, clicks to its tab click listener). */
public final class HomeTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final Object target;

    public HomeTabStrategy(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
        // TabLayoutMediator calls this once per position when it attaches or the pager's data
        // changes, so getTitle must cover every position.
        TabConfigurator.configure(tab, fragment.homePagerAdapter.getTitle(position), fragment.statusListener);
    }
}

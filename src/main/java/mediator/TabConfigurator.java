/*
 * Builds the custom tabs of the wallpaper home pager for a TabLayoutMediator. onConfigureTab takes
 * each position's title from the fragment's pager adapter and passes it, with the fragment's click
 * handler, to configure, which other screens can also call directly.
 */
package mediator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import app.wallpaper.home.WallpaperHomeFragment;
import tab.TabConfig;
import tab.TabSelectionListener;

/** Makes the wallpaper page's tabs: the page title in tv_tab_content, clicks to the page's tab click handler. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final WallpaperHomeFragment fragment;

    public TabConfigurator(WallpaperHomeFragment fragment) {
        this.fragment = fragment;
    }

    /** One home tab: a custom view with the title, styled by its selection, clicks to onClick. */
    public static void configure(TabLayout.Tab tab, CharSequence title, View.OnClickListener onClick) {
        tab.setCustomView(R.layout.home_tab_item);
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_content)).setText(title);
        // Styles the tab by its current selection right away, so the tab already selected when the
        // mediator attaches looks selected before any selection event.
        TabSelectionListener.style(tab, tab.isSelected(), TabConfig.textColors());
        tab.view.setOnClickListener(onClick);
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        configure(tab, fragment.homePagerAdapter.getTitle(position), fragment.getClickHandler());
    }
}

/*
 * Turns app bar offset callbacks into a two-state expanded or collapsed flag and repaints only
 * when that flag changes. The host fragment is held as Object and branched on its type, taking
 * views and colours from whichever page it is. Anything that is not a KeyboardHomeFragment is cast
 * to a WallpaperHomeFragment.
 */
package app.keyboard.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.wallpaper.home.WallpaperHomeFragment;
import databinding.KeyboardHomeBinding;
import databinding.WallpaperHomeBinding;

/**
 * Paints a home page's tab strip and tool bar as the app bar moves: the page's collapsed colour once the
 * bar is fully collapsed, the expanded tab background and colour otherwise. Serves the keyboard and the
 * wallpaper page.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private static final int EXPANDED = 1;
    private static final int COLLAPSED = 2;

    private final Object fragment;
    /**
     * Starts at 0, which matches neither state, so the first callback always paints.
     */
    private int state;

    public AppBarOffsetListener(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed once the offset's magnitude reaches the full scroll range. Example: with a
        // range of 300, an offset of -300 gives COLLAPSED and -299 gives EXPANDED.
        int newState = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? COLLAPSED : EXPANDED;
        // Only a change of state repaints.
        if (newState == state) {
            return;
        }
        state = newState;
        View tabs;
        View toolbar;
        Drawable tabBackground;
        int expandedColor;
        int collapsedColor;
        if (fragment instanceof KeyboardHomeFragment) {
            KeyboardHomeFragment page = (KeyboardHomeFragment) fragment;
            // Only the keyboard branch records the state on its page, keeping the page's tabState
            // in step with this listener.
            page.tabState = newState;
            KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page);
            tabs = binding.tabLayout;
            toolbar = binding.toolBar;
            tabBackground = page.tabBackground;
            expandedColor = page.expandedColor;
            collapsedColor = page.collapsedColor;
        } else {
            WallpaperHomeFragment page = (WallpaperHomeFragment) fragment;
            WallpaperHomeBinding binding = page.binding;
            tabs = binding.tabLayout;
            toolbar = binding.toolbarLayout;
            tabBackground = page.getExpandedTabDrawable();
            expandedColor = page.getExpandedBgColor();
            collapsedColor = page.getNeonBgColor();
        }
        if (newState == COLLAPSED) {
            tabs.setBackgroundColor(collapsedColor);
            toolbar.setBackgroundColor(collapsedColor);
        } else {
            // Expanded restores the tab drawable rather than a flat colour, while the tool bar
            // takes the expanded colour.
            tabs.setBackground(tabBackground);
            toolbar.setBackgroundColor(expandedColor);
        }
    }
}

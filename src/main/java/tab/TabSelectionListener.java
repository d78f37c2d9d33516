/*
 * Applies the selected or unselected look to tabs whose custom view holds a tv_tab_content text.
 * On selection and unselection, it restyles that one tab using the colour pair given at
 * construction and the sizes from TabConfig. The static style method styles tabs the same way when
 * they are created. Tabs without a custom view, or without that text view, are left untouched.
 */
package tab;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import kotlin.Pair;

/** Styles a home tab's text (tv_tab_content) as selected or not: colour, size and weight. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final TabLayout tabLayout;
    private final Pair<Integer, Integer> colors;

    public TabSelectionListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.tabLayout = tabLayout;
        this.colors = colors;
    }

    /** Styles one tab; the mediator's tabs call it when they are made. */
    public static void style(TabLayout.Tab tab, boolean selected, Pair<Integer, Integer> colors) {
        View custom = tab.getCustomView();
        TextView text = custom == null ? null : custom.findViewById(R.id.tv_tab_content);
        if (text != null) {
            // Pairs are read first for selected, second for unselected.
            text.setTextColor(selected ? colors.getFirst() : colors.getSecond());
            text.setTextSize(selected ? TabConfig.textSize.getFirst() : TabConfig.textSize.getSecond());
            // A null typeface with a style makes the platform use the default family in bold or
            // normal.
            text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, true, colors);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false, colors);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

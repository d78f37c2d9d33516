/*
 * Supplies only the developer options title; the toolbar and the empty content frame come from
 * TitledActivity.
 */
package com.bralerix.ui;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** The developer screen, reached from the About screen when the developer preference is set. */
public final class DeveloperOptionsActivity extends TitledActivity {
    @Override
    public CharSequence getScreenTitle() {
        return getString(R.string.title_developer_options);
    }
}

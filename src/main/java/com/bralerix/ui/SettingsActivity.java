package com.bralerix.ui;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** The keyboard's preferences screen, opened from the settings menu. */
public final class SettingsActivity extends TitledActivity {
    @Override
    public CharSequence getScreenTitle() {
        return getString(R.string.title_preferences);
    }
}

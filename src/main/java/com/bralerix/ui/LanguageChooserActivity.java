package com.bralerix.ui;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** The keyboard's language screen, opened from the settings menu. */
public final class LanguageChooserActivity extends TitledActivity {
    @Override
    public CharSequence getScreenTitle() {
        return getString(R.string.subtype_locale);
    }
}

/*
 * Adds one switch per setting to a vertical list in the titled content frame. Each switch starts
 * from the stored value and writes every change straight back through SettingsStore.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.function.Consumer;

import settings.SettingsStore;

/** The keyboard's preferences screen, opened from the settings menu: a switch for each keyboard setting. */
public final class SettingsActivity extends TitledActivity {
    @Override
    public CharSequence getScreenTitle() {
        return getString(R.string.title_preferences);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsStore settings = SettingsStore.INSTANCE;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addSwitch(list, R.string.setting_key_sound, settings.isSoundEnabled(), settings::setSoundEnabled);
        // One-hand mode is read and written through static SettingsStore methods, unlike the other
        // two settings.
        addSwitch(list, R.string.keyboard_layout_one_hand, SettingsStore.isOneHandMode(), SettingsStore::setOneHandMode);
        addSwitch(list, R.string.keyboard_layout_split, settings.isSplitMode(), settings::setSplitMode);
        getContent().addView(list);
    }

    private void addSwitch(LinearLayout list, int title, boolean on, Consumer<Boolean> change) {
        SwitchCompat view = new SwitchCompat(this);
        view.setText(title);
        // The checked state is set before the listener is attached, so filling in the stored value
        // does not write it back.
        view.setChecked(on);
        // Each toggle goes straight to the store; the screen keeps no copy of its own.
        view.setOnCheckedChangeListener((v, checked) -> change.accept(checked));
        list.addView(view);
    }
}

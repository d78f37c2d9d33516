/*
 * Closes itself as soon as both setup conditions hold. It checks the state on resume and when
 * window focus returns rather than after a click, because both settings change in system screens
 * outside this activity. Only one step is clickable at a time.
 */
package com.android.inputmethod.latin.setup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import analytics.EventLogger;
import analytics.EventParams;
import setup.KeyboardSetupChecker;

/**
 * The keyboard setup guide: step 1 opens the system's input method settings to enable the keyboard, step 2
 * the system's input method picker to select it. Once both hold it finishes with RESULT_OK. The caller's
 * "extra_bundle" (name, key, source) goes with the page's show event.
 */
public class SetupKeyboardActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_BUNDLE = "extra_bundle";
    /**
     * A companion-style instance, so callers write SetupKeyboardActivity.Companion.newIntent(...).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * A null bundle is put as the extra too; onCreate then logs without caller parameters.
         */
        public Intent newIntent(Context context, Bundle bundle) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra(EXTRA_BUNDLE, bundle);
        }
    }

    private View enableStep;
    private View selectStep;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);
        enableStep = findViewById(R.id.setup_step_enable);
        selectStep = findViewById(R.id.setup_step_select);
        enableStep.setOnClickListener(this);
        selectStep.setOnClickListener(this);
        // savedInstanceState is null only on a fresh start, so rotation or process restore does
        // not log a second show.
        if (savedInstanceState == null) {
            EventParams params = new EventParams();
            Bundle extras = getIntent().getBundleExtra(EXTRA_BUNDLE);
            // The caller's entries are copied into the event parameters as they are.
            if (extras != null) params.bundle.putAll(extras);
            EventLogger.logEvent("keyboard_setup_page", "show", params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the system's input method settings lands here, so enabling there is seen
        // at once.
        refreshSteps();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The input method picker is a dialog over this screen: its choice shows when focus comes back.
        if (hasFocus) refreshSteps();
    }

    private void refreshSteps() {
        boolean enabled = KeyboardSetupChecker.isEnabled(this);
        // When both checks pass, the result is OK and the screen finishes at once, even on the
        // first resume if setup was already done.
        if (enabled && KeyboardSetupChecker.isSelected(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Example: enabled but not selected leaves only the select step clickable. Not enabled
        // leaves only the enable step clickable.
        enableStep.setEnabled(!enabled);
        selectStep.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v == enableStep) {
            // On a device without that settings screen, the click does nothing.
            try {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
        } else if (v == selectStep) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The picker is a system dialog; its outcome is read in onWindowFocusChanged.
            if (imm != null) imm.showInputMethodPicker();
        }
    }
}

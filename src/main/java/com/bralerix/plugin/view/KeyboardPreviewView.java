/*
 * Builds a theme preview from an inflated layout: a background image and a KeyboardView, both
 * updated by refresh from the chosen theme or the current one. While attached it listens for theme
 * changes, so a preview of the current theme follows updates. The typing demo is a Runnable that
 * re-posts itself on the view's message queue. startPreview begins it, pause and resume take it
 * off the queue and put it back while keeping the started state, and stopPreview ends it and hides
 * the popup.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;

/**
 * A picture of the keyboard in a theme: the theme's background and keys. set(package) picks the theme ("" is
 * the current theme, followed as it changes); the preview "types" a word in the key popup while started.
 */
public class KeyboardPreviewView extends FrameLayout implements Runnable {
    private static final String DEMO = "hello";
    public final ImageView backgroundView;
    public final KeyboardView keyboardView;
    public final TextView keyPopup;
    /**
     * One stored instance, so removeListener gets exactly the object that was given to
     * addListener.
     */
    private final Runnable themeListener = this::refresh;
    private String packageName = "";
    private boolean previewing;
    private int step;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.keyboard_preview_view, this);
        backgroundView = findViewById(R.id.keyboardBackgroundIV);
        keyboardView = findViewById(R.id.keyboardView);
        keyPopup = findViewById(R.id.keyPopupTV);
        // Runs once here, so the view shows the current theme before any call to set.
        refresh();
    }

    /** Shows the theme of this package, or the current theme for "". */
    public void set(String packageName) {
        this.packageName = packageName == null ? "" : packageName;
        refresh();
    }

    /** Draws the theme again, e.g. after it changed. */
    public void refresh() {
        KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
        // A package with no matching theme falls back to the current theme, as "" does.
        KeyboardConfig theme = packageName.isEmpty() ? null : registry.findTheme(packageName);
        if (theme == null) {
            theme = registry.getCurrentTheme(getContext());
        }
        Drawable background = theme.getDrawable("keyboard_background");
        backgroundView.setImageDrawable(background);
        // With a background drawable the colour is cleared to transparent. Without one, the
        // theme's colour fills the view, defaulting to dark grey.
        backgroundView.setBackgroundColor(background != null ? Color.TRANSPARENT
                : theme.getColor("keyboard_background_color", Color.DKGRAY));
        keyboardView.setTheme(theme);
    }

    public void startPreview() {
        // The guard stops a second start from posting a second chain of runs, which would double
        // the typing speed.
        if (!previewing) {
            previewing = true;
            step = 0;
            post(this);
        }
    }

    public void stopPreview() {
        previewing = false;
        removeCallbacks(this);
        keyPopup.setVisibility(View.GONE);
    }

    /** Holds a started preview until resume. */
    public void pause() {
        removeCallbacks(this);
    }

    public void resume() {
        if (previewing) {
            // Removing first means that calling resume twice still leaves only one pending run.
            removeCallbacks(this);
            post(this);
        }
    }

    /** One step of the demo: the next letter in the key popup. */
    @Override
    public void run() {
        if (!previewing) {
            return;
        }
        // step counts up and is taken modulo 5, so the popup cycles h, e, l, l, o; step 7 shows
        // 'l'.
        keyPopup.setText(String.valueOf(DEMO.charAt(step++ % DEMO.length())));
        keyPopup.setVisibility(View.VISIBLE);
        postDelayed(this, 600);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardSettingsHolder.Holder.INSTANCE.notifier.addListener(themeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        KeyboardSettingsHolder.Holder.INSTANCE.notifier.removeListener(themeListener);
        super.onDetachedFromWindow();
    }
}

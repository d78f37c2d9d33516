/*
 * Subclasses set a page title and insets handling by overriding the two hooks. Both take effect
 * only through the layout-id form of setContentView, which runs them right after the layout is in
 * place.
 */
package com.bralerix.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plain (layout id) screens: after setContentView the page title, when there is one,
 * becomes the screen title, and setupWindowInsets runs on the content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null keeps whatever title the activity already has.
     */
    public String getPageTitle() {
        return null;
    }

    /** The view the window insets apply to. */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    public void setupWindowInsets() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        String title = getPageTitle();
        if (title != null) setTitle(title);
        setupWindowInsets();
    }
}

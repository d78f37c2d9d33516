/*
 * Sets the shared titled layout in onCreate, puts the subclass's title on its toolbar and makes
 * the back arrow finish the screen. Subclasses add their views to getContent after calling
 * super.onCreate.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** A plain screen: a toolbar with the screen's title over an empty content frame. */
public abstract class TitledActivity extends AppCompatActivity {
    public abstract CharSequence getScreenTitle();

    /**
     * Returns null until onCreate has set the layout.
     */
    public FrameLayout getContent() {
        return findViewById(R.id.titled_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        Toolbar toolbar = findViewById(R.id.titled_toolbar);
        toolbar.setTitle(getScreenTitle());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}

package com.google.android.material.search;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

/** Click lambdas of the app's screens; `type` picks the body and how `target` is cast (4: AppSettingsActivity). */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public e_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4:
                // The settings toolbar's back finishes the menu.
                ((AppSettingsActivity) target).finish();
                break;
            default:
                break;
        }
    }
}

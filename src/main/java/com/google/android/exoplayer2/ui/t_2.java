package com.google.android.exoplayer2.ui;

import android.view.View;

import app.keyboard.home.KeyboardHomeFragment;

/** Click lambda group: 1 the keyboard page's partner icon (opens the partner entry's page). */
public final class t_2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public t_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
        fragment.getPartnerViewModel().openEntryLink(fragment.requireActivity());
    }
}

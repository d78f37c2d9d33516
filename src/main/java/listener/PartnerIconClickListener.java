package listener;

import android.view.View;

import app.keyboard.home.KeyboardHomeFragment;

/** Clicks by `type`: 1 the keyboard page's partner icon (opens the partner entry's page). */
public final class PartnerIconClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PartnerIconClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
        fragment.getPartnerViewModel().openEntryLink(fragment.requireActivity());
    }
}

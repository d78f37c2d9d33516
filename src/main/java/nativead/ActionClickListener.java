/*
 * Closes the exit dialog it was given when clicked; dismissAllowingStateLoss lets that work even
 * after the dialog's state was saved.
 */
package nativead;

import android.view.View;

import app.promo.ExitAppDialogFragment;

/** Clicks by `type`: 1 the exit dialog's "no" (stay in the app). */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((ExitAppDialogFragment) target).dismissAllowingStateLoss();
    }
}

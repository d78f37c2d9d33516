/*
 * Consumes every back key event on the exit dialog and dismisses only on release, so the down and
 * up of one press dismiss it once. Other keys pass through.
 */
package app.promo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key closes the exit dialog and keeps the app open. */
public final class ExitAppKeyListener implements DialogInterface.OnKeyListener {
    private final ExitAppDialogFragment fragment;

    public ExitAppKeyListener(ExitAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismissAllowingStateLoss();
        }
        return true;
    }
}

/*
 * Swallows both halves of a back press and dismisses the redeem dialog on the up event, allowing
 * state loss. Any other key is left to the dialog.
 */
package app.promo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key closes the redeem dialog. */
public final class RedeemKeyListener implements DialogInterface.OnKeyListener {
    private final RedeemDialogFragment fragment;

    public RedeemKeyListener(RedeemDialogFragment fragment) {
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

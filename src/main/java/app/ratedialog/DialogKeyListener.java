/*
 * Handles back on the rate dialog by consuming both key events. On release it dismisses the
 * dialog, reports false to the listener when one is set, and then logs the back close.
 */
package app.ratedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back closes the rate dialog as the close icon does. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final RateDialog owner;

    public DialogKeyListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            if (owner.listener != null) {
                owner.listener.onRateResult(false);
            }
            RateDialog.logCloseBack(owner);
        }
        return true;
    }
}

/*
 * Posted task that widens the redeem dialog's window to full width with wrapped height. run uses
 * only target, whatever type holds, so target must be a RedeemDialogFragment.
 */
package listener;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import app.promo.RedeemDialogFragment;

/** Posted once the content is laid out, by `type`: 9 sizes the redeem dialog's window to the screen width. */
public final class DialogWidthTask implements Runnable {
    public final int type;
    public final Object target;

    public DialogWidthTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        Dialog dialog = ((RedeemDialogFragment) target).getDialog();
        // getDialog is null before the dialog exists or after it is gone, and then nothing is
        // resized.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

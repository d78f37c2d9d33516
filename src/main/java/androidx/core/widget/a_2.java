package androidx.core.widget;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import app.promo.RedeemDialogFragment;

/** Runnable lambda group: 9 sizes the redeem dialog's window to the screen width once its content is laid out. */
public final class a_2 implements Runnable {
    public final int type;
    public final Object target;

    public a_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        Dialog dialog = ((RedeemDialogFragment) target).getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

/*
 * Wraps show and the dialog's visibility so callers need no fragment state checks of their own.
 */
package dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/** A binding dialog that a page shows once and asks whether it is on screen. */
public abstract class DownloadDialog<T extends ViewBinding> extends BaseBindingDialogFragment<T> {
    /** Shows the dialog unless it is already added or the page's state is saved. */
    public void showDialog(FragmentManager manager, String tag) {
        // show commits a transaction, which would throw once state is saved; a second call while
        // the dialog is already added is ignored.
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}

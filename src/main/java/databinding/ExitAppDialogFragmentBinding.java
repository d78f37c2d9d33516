/*
 * Holds the dialog's root and two text views exactly as given; the two text views share one type,
 * so swapping noTV and okTV in the constructor still compiles but wires the wrong views.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of exit_app_dialog_fragment. */
public final class ExitAppDialogFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView noTV;
    public final TextView okTV;

    public ExitAppDialogFragmentBinding(FrameLayout root, TextView noTV, TextView okTV) {
        this.root = root;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

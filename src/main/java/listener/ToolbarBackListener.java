/*
 * Click listener for three kinds of target, chosen by type; each case casts target to what it
 * needs.
 */
package listener;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;

/**
 * Back/close clicks by `type`: 3 closes a dialog fragment (redeem dialog), 4 finishes an activity
 * (about page), 5 runs a preview action with true (the apply button of a keyboard preview row).
 */
public final class ToolbarBackListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToolbarBackListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 4:
                ((Activity) target).finish();
                return;
            // Every type besides 3 and 4 lands here, so target must be a Function1 or the cast
            // fails; its return value is dropped.
            default:
                ((Function1<Object, ?>) target).invoke(Boolean.TRUE);
        }
    }
}

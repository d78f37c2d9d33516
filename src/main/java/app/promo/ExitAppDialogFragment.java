/*
 * A confirmation dialog whose layout has two text views, "ok" and "no", each given its own click
 * listener. It logs an "exit_pop" "show" analytics event when the fragment is created. It also
 * routes the dialog's key events to ExitAppKeyListener. setupClickListeners reads the shared
 * binding field, so that field must already hold the result of createBinding, or checkNotNull
 * throws.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import listener.ExitOrTabClickListener;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import analytics.Analytics;
import analytics.ContextHelper;
import databinding.ExitAppDialogFragmentBinding;
import dialog.BaseBindingDialogFragment;
import nativead.ActionClickListener;

public final class ExitAppDialogFragment extends BaseBindingDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    // Binds the layout's views, failing on the first required one that is missing.
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.exit_app_dialog_fragment, container, false);
        // missingId always holds the ID about to be looked up, so the exception names the view
        // that failed. If noTV is found but okTV is not, missingId is R.id.okTV when the throw is
        // reached.
        int missingId = R.id.noTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.noTV);
        if (textView != null) {
            missingId = R.id.okTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.okTV);
            if (textView2 != null) {
                // The inflated root is cast to FrameLayout, so the layout's root element must be
                // one or this throws ClassCastException.
                return new ExitAppDialogFragmentBinding((FrameLayout) view, textView, textView2);
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // readable instead of a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // requireContext throws IllegalStateException if the fragment is not attached, while the
        // nullable getContext result is passed to logEvent as is.
        Analytics.logEvent(context, "exit_pop", "show", ContextHelper.getEventParams(requireContext()));
    }

    @Override
    public final void setupClickListeners() {
        ViewBinding viewBinding = binding;
        // Throws NullPointerException if the binding has not been created yet or has already been
        // cleared.
        Intrinsics.checkNotNull(viewBinding);
        ((ExitAppDialogFragmentBinding) viewBinding).okTV.setOnClickListener(new ExitOrTabClickListener(this, 3));
        ViewBinding viewBinding2 = binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((ExitAppDialogFragmentBinding) viewBinding2).noTV.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is reused, and only a key listener is added to it. That listener
        // receives this fragment so it can act on the dialog.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        onCreateDialog.setOnKeyListener(new ExitAppKeyListener(this));
        return onCreateDialog;
    }
}

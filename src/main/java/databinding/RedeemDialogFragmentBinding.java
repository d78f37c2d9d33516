/*
 * Holds the dialog's views in fields set once by the constructor, which stores each argument
 * unchecked; getRoot returns the LinearLayout root directly.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of redeem_dialog_fragment. */
public final class RedeemDialogFragmentBinding implements ViewBinding {
    /**
     * rootView and contentLayout are both LinearLayout, but getRoot returns only rootView.
     */
    public final LinearLayout rootView;
    public final RecyclerView appsRV;
    public final ImageView closeIV;
    public final LinearLayout contentLayout;
    public final FrameLayout ctaLayout;
    public final FrameLayout listLayout;
    public final ProgressBar loadingPB;
    public final TextView moreAppsTV;
    public final TextView titleTV;

    /**
     * Order matters among same-typed arguments: ctaLayout and listLayout are both FrameLayout, and
     * moreAppsTV and titleTV are both TextView, so swapped arguments compile but bind the wrong
     * views.
     */
    public RedeemDialogFragmentBinding(LinearLayout rootView, RecyclerView appsRV, ImageView closeIV,
                                       LinearLayout contentLayout, FrameLayout ctaLayout, FrameLayout listLayout,
                                       ProgressBar loadingPB, TextView moreAppsTV, TextView titleTV) {
        this.rootView = rootView;
        this.appsRV = appsRV;
        this.closeIV = closeIV;
        this.contentLayout = contentLayout;
        this.ctaLayout = ctaLayout;
        this.listLayout = listLayout;
        this.loadingPB = loadingPB;
        this.moreAppsTV = moreAppsTV;
        this.titleTV = titleTV;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of the download or unlock dialog as the caller passes them; the constructor
 * stores each one unchecked, and getRoot widens the LinearLayout root to View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of theme_detail_fragment, the download/unlock dialog. */
public final class ThemeDetailFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flDownload;
    public final FrameLayout flUnlock;
    public final AppCompatTextView tvStatus;
    public final AppCompatTextView tvAction;
    public final ProgressBar pbProgress;
    public final AppCompatTextView tvProgress;
    public final AppCompatTextView tvUnlock;
    public final ProgressBar pbLoading;

    /**
     * Same-typed arguments can be swapped without a compile error: flDownload and flUnlock are
     * FrameLayouts, pbProgress and pbLoading are ProgressBars, and tvStatus, tvAction, tvProgress
     * and tvUnlock are text views.
     */
    public ThemeDetailFragmentBinding(LinearLayout rootView, FrameLayout flDownload, FrameLayout flUnlock,
            AppCompatTextView tvStatus, AppCompatTextView tvAction, ProgressBar pbProgress, AppCompatTextView tvProgress,
            AppCompatTextView tvUnlock, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.flDownload = flDownload;
        this.flUnlock = flUnlock;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.pbProgress = pbProgress;
        this.tvProgress = tvProgress;
        this.tvUnlock = tvUnlock;
        this.pbLoading = pbLoading;
    }

    /**
     * Callers that need LinearLayout methods read rootView rather than casting this result.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

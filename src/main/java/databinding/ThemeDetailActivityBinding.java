/*
 * Collects the theme detail page's views into final public fields set once by the constructor,
 * which stores every argument as given with no null checks. getRoot returns the ConstraintLayout
 * root, so callers need no cast.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of theme_detail_activity. */
public final class ThemeDetailActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView closeIV;
    public final AppCompatTextView descTV;
    public final AppCompatImageView iconIV;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final AppCompatTextView nameTV;
    /**
     * There are two ProgressBar fields, loadingBar and pbDownloadPercent, and only their argument
     * position tells them apart.
     */
    public final ProgressBar pbDownloadPercent;
    public final AppCompatImageView promotionIV;
    public final AppCompatTextView tvAction;
    /**
     * Holds an image view, although its name begins with tv.
     */
    public final AppCompatImageView tvDownload;
    public final AppCompatTextView tvDownloadPercent;

    /**
     * Thirteen positional arguments, five of them AppCompatImageView, four AppCompatTextView and
     * two ProgressBar, so a call must follow the declared order exactly; a misplaced argument
     * compiles and binds the wrong view.
     */
    public ThemeDetailActivityBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView closeIV, AppCompatTextView descTV, AppCompatImageView iconIV, AppCompatImageView ivDownloadComplete, ProgressBar loadingBar, AppCompatTextView nameTV, ProgressBar pbDownloadPercent, AppCompatImageView promotionIV, AppCompatTextView tvAction, AppCompatImageView tvDownload, AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

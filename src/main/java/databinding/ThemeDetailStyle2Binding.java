/*
 * Holds every view of the second-style theme page in final public fields, filled once by a
 * constructor that stores its sixteen arguments as given and checks none of them. getRoot returns
 * the ConstraintLayout root itself. Nothing here changes visibility or state; callers work on the
 * fields directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.ui.weiget.StatusPageView;
import com.bralerix.widget.RoundedRatioImageView;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of theme_style2_activity. */
public final class ThemeDetailStyle2Binding implements ViewBinding {
    /**
     * The ConstraintLayout that getRoot returns; llMainLayout is a separate LinearLayout field.
     */
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final CenterTextLayout btnUnlock;
    public final FrameLayout flDownload;
    public final FrameLayout flUnlock;
    public final AppCompatImageView ivClose;
    public final RoundedRatioImageView ivPreview;
    public final LinearLayout llMainLayout;
    /**
     * loadingBar and pbDownloadPercent are both ProgressBar, and only their argument position
     * tells them apart.
     */
    public final ProgressBar loadingBar;
    public final ProgressBar pbDownloadPercent;
    public final RecyclerView recyclerList;
    /**
     * A StatusPageView, the same type that other pages keep as categoryStatusView or
     * viewDetailStatus.
     */
    public final StatusPageView statusView;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvDownloadPercent;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvThemeStatus;

    /**
     * Arguments are positional and several share a type: flDownload and flUnlock are FrameLayouts,
     * and tvAction, tvDownloadPercent, tvName and tvThemeStatus are text views, so a swap compiles
     * yet binds the wrong view.
     */
    public ThemeDetailStyle2Binding(ConstraintLayout rootView, AppBarLayout appBarLayout, CenterTextLayout btnUnlock, FrameLayout flDownload, FrameLayout flUnlock, AppCompatImageView ivClose, RoundedRatioImageView ivPreview, LinearLayout llMainLayout, ProgressBar loadingBar, ProgressBar pbDownloadPercent, RecyclerView recyclerList, StatusPageView statusView, AppCompatTextView tvAction, AppCompatTextView tvDownloadPercent, AppCompatTextView tvName, AppCompatTextView tvThemeStatus) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnUnlock = btnUnlock;
        this.flDownload = flDownload;
        this.flUnlock = flUnlock;
        this.ivClose = ivClose;
        this.ivPreview = ivPreview;
        this.llMainLayout = llMainLayout;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.recyclerList = recyclerList;
        this.statusView = statusView;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.tvName = tvName;
        this.tvThemeStatus = tvThemeStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

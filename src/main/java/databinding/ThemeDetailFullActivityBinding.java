/*
 * Gathers the full-screen theme detail views into final public fields that the constructor fills
 * once, storing every argument as given with no null checks. getRoot returns the ConstraintLayout
 * root, so no cast is needed.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bralerix.ui.weiget.StatusPageView;

/** Binding of theme_detail_full_activity. */
public final class ThemeDetailFullActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A CardView here, where ThemeDetailActivityBinding uses a FrameLayout of the same name.
     */
    public final CardView adContainer;
    public final AppCompatImageView closeIV;
    public final FrameLayout flToolbar;
    public final AppCompatImageView iconIV;
    public final AppCompatTextView nameTV;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatImageView promotionIV;
    /**
     * A button rather than a plain text view despite the tv prefix, though AppCompatButton does
     * extend TextView.
     */
    public final AppCompatButton tvAction;
    public final StatusPageView viewDetailStatus;

    /**
     * closeIV, iconIV and promotionIV share a type, so only their argument order keeps them apart.
     */
    public ThemeDetailFullActivityBinding(ConstraintLayout rootView, CardView adContainer, AppCompatImageView closeIV, FrameLayout flToolbar, AppCompatImageView iconIV, AppCompatTextView nameTV, ProgressBar pbDownloadPercent, AppCompatImageView promotionIV, AppCompatButton tvAction, StatusPageView viewDetailStatus) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.flToolbar = flToolbar;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.viewDetailStatus = viewDetailStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * A view binding for the sticker detail layout. It has no inflate method; it only keeps the views
 * passed to its constructor, so the caller looks them up and passes them in. getRoot returns the
 * FrameLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_sticker_detail. */
public final class ActivityStickerDetailBinding implements ViewBinding {
    /**
     * The root that getRoot returns; the other fields are views inside it.
     */
    public final FrameLayout rootView;
    /**
     * A CardView that holds the page's ad view.
     */
    public final CardView adContainer;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivIcon;
    public final AppCompatImageView ivShare;
    public final ProgressBar pbDownloadPercent;
    public final RecyclerView rvList;
    public final AppCompatButton tvApply;
    public final AppCompatButton tvDownload;
    public final AppCompatTextView tvTitle;
    public final AppCompatButton tvUnlock;

    /**
     * Each argument is stored exactly as given, in this order, and nothing checks for null. A view
     * missing from the layout therefore shows up as a null field, not as an error here.
     */
    public ActivityStickerDetailBinding(FrameLayout rootView, CardView adContainer, AppCompatImageView ivClose, AppCompatImageView ivIcon, AppCompatImageView ivShare, ProgressBar pbDownloadPercent, RecyclerView rvList, AppCompatButton tvApply, AppCompatButton tvDownload, AppCompatTextView tvTitle, AppCompatButton tvUnlock) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivShare = ivShare;
        this.pbDownloadPercent = pbDownloadPercent;
        this.rvList = rvList;
        this.tvApply = tvApply;
        this.tvDownload = tvDownload;
        this.tvTitle = tvTitle;
        this.tvUnlock = tvUnlock;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

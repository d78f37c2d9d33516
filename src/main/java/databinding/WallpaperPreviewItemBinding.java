/*
 * Holds a wallpaper preview row's views as passed in, with no lookups or null checks; tvAction and
 * tvAuthorName share a type, so their argument order alone tells them apart.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/** Binding of wallpaper_preivew_item. */
public final class WallpaperPreviewItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    public WallpaperPreviewItemBinding(ConstraintLayout root, HorizontalRecyclerView previewRV, AppCompatTextView tvAction,
            AppCompatTextView tvAuthorName) {
        this.root = root;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    /**
     * Declared as View; the root field keeps the ConstraintLayout type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

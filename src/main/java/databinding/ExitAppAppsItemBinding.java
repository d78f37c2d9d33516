/*
 * Stores two views handed in by the caller, checks neither of them, and returns the
 * RatioFrameLayout type from getRoot so callers need no cast.
 */
package databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

/** Binding of exit_app_apps_item. */
public final class ExitAppAppsItemBinding implements ViewBinding {
    public final RatioFrameLayout rootView;
    public final ImageView previewIV;

    public ExitAppAppsItemBinding(RatioFrameLayout rootView, ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public RatioFrameLayout getRoot() {
        return rootView;
    }
}

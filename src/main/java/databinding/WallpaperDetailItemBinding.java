/*
 * Keeps a wallpaper item's root and two image views; sceneIV and wallpaperIV share a type, so the
 * caller's argument order alone decides which is which.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of wallpaper_detail_item. */
public final class WallpaperDetailItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailItemBinding(FrameLayout root, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.root = root;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    /**
     * Declared as View; the root field keeps the FrameLayout type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

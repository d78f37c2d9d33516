/*
 * Holds the splash page's views as handed in; the constructor stores them unchecked, and getRoot
 * returns the ConstraintLayout without a cast.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of splash_fragment. */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView keyboardIV;
    public final ProgressBar loadingPB;
    public final ImageView moreIV;
    public final TextView progressTV;
    public final ImageView snsIV;
    public final ImageView wallpaperIV;

    /**
     * keyboardIV, moreIV, snsIV and wallpaperIV are all ImageView, so only the caller keeps their
     * argument order right, and a swap binds the wrong image.
     */
    public SplashBinding(ConstraintLayout root, ImageView keyboardIV, ProgressBar loadingPB, ImageView moreIV,
                         TextView progressTV, ImageView snsIV, ImageView wallpaperIV) {
        this.root = root;
        this.keyboardIV = keyboardIV;
        this.loadingPB = loadingPB;
        this.moreIV = moreIV;
        this.progressTV = progressTV;
        this.snsIV = snsIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Gathers the wallpaper home page's views into final public fields that the constructor fills
 * once, storing each argument as given without null checks. getRoot returns the CoordinatorLayout
 * root, so callers need no cast.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_wallpaper_home. */
public final class WallpaperHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appActionBar;
    /**
     * A plain ImageView, as is wallpaperIV, while bgIV and ivPartnerEntry are AppCompatImageView.
     */
    public final ImageView appMore;
    public final RippleTextView applyTV;
    public final AppCompatImageView bgIV;
    public final StatusPageView categoryStatusView;
    public final AppCompatImageView ivPartnerEntry;
    public final FrameLayout previewLayout;
    public final TabLayout tabLayout;
    /**
     * A RelativeLayout, where KeyboardHomeBinding keeps a FrameLayout named toolBar.
     */
    public final RelativeLayout toolbarLayout;
    public final ViewPager2 viewPager2;
    public final ImageView wallpaperIV;

    /**
     * Arguments are positional: appMore and wallpaperIV share ImageView, and bgIV and
     * ivPartnerEntry share AppCompatImageView, so swapping either pair compiles yet binds the
     * wrong view. applyTV has the same RippleTextView type that KeyboardHomeBinding names applyV.
     */
    public WallpaperHomeBinding(CoordinatorLayout root, AppBarLayout appActionBar, ImageView appMore,
                                RippleTextView applyTV, AppCompatImageView bgIV, StatusPageView categoryStatusView,
                                AppCompatImageView ivPartnerEntry, FrameLayout previewLayout, TabLayout tabLayout,
                                RelativeLayout toolbarLayout, ViewPager2 viewPager2, ImageView wallpaperIV) {
        this.root = root;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyTV = applyTV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.ivPartnerEntry = ivPartnerEntry;
        this.previewLayout = previewLayout;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager2 = viewPager2;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}

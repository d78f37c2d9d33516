/*
 * Gathers the views of the keyboard home page into final public fields so callers reach each one
 * directly. The constructor only stores what it is given and checks none of it for null. getRoot
 * returns the CoordinatorLayout itself, so no cast is needed.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_keyboard_home. */
public final class KeyboardHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Named with a capital K, and callers must use it exactly so.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    public final StatusPageView categoryStatusView;
    public final AppCompatImageView diyFloatAction;
    public final AppCompatImageView ivPartnerEntry;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * Arguments are matched by position. appMore, bgIV, diyFloatAction and ivPartnerEntry are all
     * AppCompatImageView, and stripeView and toolBar are both FrameLayout, so a swap among them
     * compiles yet binds the wrong views.
     */
    public KeyboardHomeBinding(CoordinatorLayout root, KeyboardPreviewView KeyboardContainer, AppBarLayout appActionBar,
                               AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV,
                               StatusPageView categoryStatusView, AppCompatImageView diyFloatAction,
                               AppCompatImageView ivPartnerEntry, FrameLayout stripeView, TabLayout tabLayout,
                               FrameLayout toolBar, ViewPager2 viewPager2) {
        this.root = root;
        this.KeyboardContainer = KeyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.ivPartnerEntry = ivPartnerEntry;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}

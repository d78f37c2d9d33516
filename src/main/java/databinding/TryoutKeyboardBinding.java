/*
 * Holds the try-out keyboard page's views in final public fields, set once by a constructor that
 * stores its fourteen arguments as given without null checks. getRoot returns rootView as a
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/** Binding of tryout_keyboard_activity.xml. */
public final class TryoutKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardPreview;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flActivate;
    public final FrameLayout previewLayout;
    /**
     * Typed only as View, so callers that need a subclass must cast it.
     */
    public final View inputView;
    public final RecyclerView recyclerView;
    /**
     * rootLayout and keyboardParent are ConstraintLayouts like rootView, but getRoot always
     * returns rootView alone.
     */
    public final ConstraintLayout rootLayout;
    public final FrameLayout stripeView;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView activateText;
    public final ConstraintLayout keyboardParent;

    /**
     * Order matters: adContainer, flActivate, previewLayout and stripeView are all FrameLayout,
     * and rootView, rootLayout and keyboardParent are all ConstraintLayout, so a swap among them
     * compiles but binds the wrong view.
     */
    public TryoutKeyboardBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardPreview, FrameLayout adContainer,
            AppCompatImageView bgIV, AppCompatEditText etKeyboardTry, FrameLayout flActivate, FrameLayout previewLayout,
            View inputView, RecyclerView recyclerView, ConstraintLayout rootLayout, FrameLayout stripeView,
            TryToolBarLayout toolBar, AppCompatTextView activateText, ConstraintLayout keyboardParent) {
        this.rootView = rootView;
        this.keyboardPreview = keyboardPreview;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.previewLayout = previewLayout;
        this.inputView = inputView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.activateText = activateText;
        this.keyboardParent = keyboardParent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

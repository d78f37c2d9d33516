/*
 * Keeps the views of one keyboard preview row as the caller passes them; each argument has a
 * distinct type, the constructor stores them unchecked, and getRoot hands back the
 * ConstraintLayout without a cast.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** Binding of preview_keyboard_item. */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Lower-case here, unlike KeyboardContainer in KeyboardHomeBinding.
     */
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    public PreviewKeyboardItemBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer, RippleTextView applyV,
                                      FrameLayout stripeView) {
        this.root = root;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

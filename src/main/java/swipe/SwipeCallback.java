/*
 * Handles the visual side of a swipe for SwipeTouchHelper. It positions a row's swipe view and
 * shows or hides the sibling action views to match. Both live gestures and settle animations go
 * through translate, so the clamp and the visibility rule always apply.
 */
package swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a swipeable row: its swipe view slides left by up to its action width; the views behind it
 * (the actions) show only while it is moved.
 */
public class SwipeCallback {
    public void translate(RecyclerView.ViewHolder holder, float dx) {
        SwipeTouchHelper.Swipeable row = (SwipeTouchHelper.Swipeable) holder;
        View swipeView = row.getSwipeView();
        // Clamped between minus the action width and 0. With width 120, dx 30 gives 0 and dx -200
        // gives -120.
        swipeView.setTranslationX(Math.max(-row.getActionWidth(), Math.min(0f, dx)));
        // The swipe view's parent is treated as a ViewGroup whose other children are the action
        // views.
        ViewGroup parent = (ViewGroup) swipeView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != swipeView) {
                // Siblings show as soon as the row has moved at all. They become invisible, still
                // taking layout space, once it is back at exactly 0.
                child.setVisibility(swipeView.getTranslationX() != 0f ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** Back to the closed row. */
    public void clearView(RecyclerView.ViewHolder holder) {
        translate(holder, 0f);
    }
}

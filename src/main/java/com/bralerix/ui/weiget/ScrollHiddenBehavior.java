/*
 * A CoordinatorLayout behavior that takes only vertical nested scrolls and moves its child by
 * translation, not by layout. When the content scrolls down, the child animates down by its height
 * plus its bottom margin; when it scrolls up, the child animates back to 0.
 */
package com.bralerix.ui.weiget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/** Slides a floating view out of sight while the content scrolls down, and back when it scrolls up. */
public class ScrollHiddenBehavior extends CoordinatorLayout.Behavior<View> {

    public ScrollHiddenBehavior() {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTarget,
                                       @NonNull View target, int axes, int type) {
        // Returning false for horizontal scrolls means onNestedScroll is never called for them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // The margin is added so the view moves fully past the edge. Example: height 56 and bottom
        // margin 16 give a translation of 72. Params without margins count as 0.
        int margin = child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin : 0;
        // Only consumed distance counts, so overscroll past the list's ends, with zero consumed,
        // leaves the view where it is.
        if (dyConsumed > 0) {
            child.animate().translationY(child.getHeight() + margin).start();
        } else if (dyConsumed < 0) {
            child.animate().translationY(0).start();
        }
    }
}

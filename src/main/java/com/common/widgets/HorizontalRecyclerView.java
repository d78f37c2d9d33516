/*
 * Lets a horizontal list sit inside a vertical scroller by asking its parents not to intercept
 * touches for the length of each gesture.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list inside a vertical one: while it is touched, its parents leave the drags to it. */
public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // On ACTION_DOWN the parent chain is told not to intercept, so a vertical parent cannot
        // take the drag. ACTION_UP or ACTION_CANCEL withdraws the request so later gestures are
        // intercepted normally again. Move events leave the request as it is.
        if (getParent() != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL)) {
            getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN);
        }
        return super.dispatchTouchEvent(event);
    }
}

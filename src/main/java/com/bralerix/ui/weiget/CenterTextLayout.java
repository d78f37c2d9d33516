/*
 * Makes the frame clickable and centres every child as it is added.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/** A button-like frame whose children (the label, an optional icon) sit in its centre. */
public class CenterTextLayout extends FrameLayout {
    public CenterTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void onViewAdded(android.view.View child) {
        // Gravity is set after the child is added, overriding any gravity from XML. The cast holds
        // because FrameLayout converts other params when a child is added.
        super.onViewAdded(child);
        ((LayoutParams) child.getLayoutParams()).gravity = Gravity.CENTER;
    }
}

/*
 * Always replaces the height spec with an exact height equal to the width times ratio, rounded.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout whose height follows its width by a fixed ratio (height = width * ratio). */
public class RatioFrameLayout extends FrameLayout {
    public float ratio = 1f;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Nothing here checks the width or ratio: a width of 0 gives a height of 0. Example: width
        // 101 at ratio 0.5 rounds to 51.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.round(width * ratio), View.MeasureSpec.EXACTLY));
    }
}

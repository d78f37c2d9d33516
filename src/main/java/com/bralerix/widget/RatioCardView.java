/*
 * Forces the card's height to its width times ratio whenever the width is known.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card whose height follows its width by a fixed ratio (height / width). */
public class RatioCardView extends CardView {
    public float ratio = 0.75f;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 400 px and ratio 0.75 give an exact height of 300, with the fraction
        // truncated. If the width is 0 or the ratio is 0 or less, the parent's height spec is
        // kept.
        if (width > 0 && ratio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

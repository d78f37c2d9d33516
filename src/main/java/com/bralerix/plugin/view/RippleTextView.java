/*
 * Gives a text view built from layout attributes click handling and a foreground ripple, so the
 * touch feedback draws above the text rather than under it.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button that shows a ripple over its background when touched. */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Alpha 64 of 255 makes the white wash about one quarter opaque; with no content and no
        // mask layer, the ripple is not clipped to a shape.
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.argb(64, 255, 255, 255)), null, null));
    }
}

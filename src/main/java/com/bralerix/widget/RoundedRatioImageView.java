/*
 * Fills the view by cropping the image, clips it to a rounded rectangle through its outline, and
 * sets its height from its width by ratio. The corner radius defaults to 8 dp.
 */
package com.bralerix.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with rounded corners whose height follows its width by a fixed ratio (height / width). */
public class RoundedRatioImageView extends AppCompatImageView {
    public float ratio = 0.75f;
    public float cornerRadius;

    public RoundedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels; for example, a density of 2.0 gives 16 px.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's current size, so it follows the
                // ratio-derived height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without clipping to the outline, the rounded shape would shape only the shadow, not the
        // drawn image.
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 300 px at ratio 0.75 gives an exact height of 225. If the width is 0
        // or the ratio is 0 or less, the parent's spec is used unchanged.
        if (width > 0 && ratio > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

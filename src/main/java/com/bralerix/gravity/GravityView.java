/*
 * Drives GravityEngine from the view's lifecycle. A size change creates the engine for the new
 * width and height. While the engine is running, every draw advances it one step and requests the
 * next animation frame, which keeps the loop going.
 */
package com.bralerix.gravity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import physics.GravityEngine;

/** Keyboard background whose children fall with the device's tilt; it draws a frame of its engine while running. */
public class GravityView extends FrameLayout {
    public final GravityEngine engine = new GravityEngine(this);

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes, as before the first layout, are skipped, so the engine is never created for
        // an empty area.
        if (w > 0 && h > 0) {
            engine.create(w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (engine.running) {
            engine.step();
            postInvalidateOnAnimation();
        }
        super.dispatchDraw(canvas);
    }
}

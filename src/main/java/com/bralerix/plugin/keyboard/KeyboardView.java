/*
 * Paints a mock keyboard: three letter rows centred in a ten-slot grid, and a space bar in a
 * fourth row, all sized from the view's width and height. setTheme copies the key and text colours
 * from the theme and redraws. Before it is called, the constructor's translucent white defaults
 * apply.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import theme.KeyboardConfig;

/** Draws the letter keys and the space bar in the colours of a keyboard theme. */
public class KeyboardView extends View {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** The theme drawn, null before setTheme. */
    public KeyboardConfig theme;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyPaint.setColor(0x55FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTheme(KeyboardConfig theme) {
        this.theme = theme;
        keyPaint.setColor(theme.getColor("keyboard_key_color", 0x55FFFFFF));
        textPaint.setColor(theme.getColor("keyboard_key_text_color", Color.WHITE));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is three fifths of the width unless the parent fixes it: a 1000 px wide view asks
        // for 600 px.
        setMeasuredDimension(width, resolveSize(width * 3 / 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float keyWidth = getWidth() / 10f;
        float keyHeight = getHeight() / 4f;
        // Everything scales with one key slot: at 1000 x 600, slots are 100 x 150, the inset on
        // each side is 8.33 px and the corner radius is 16.67 px.
        float gap = keyWidth / 12f;
        float radius = gap * 2;
        textPaint.setTextSize(keyHeight * 0.45f);
        for (int row = 0; row < ROWS.length; row++) {
            String keys = ROWS[row];
            // Shorter rows are centred: the 7-key row with 100 px slots starts at (1000 - 700) / 2
            // = 150.
            float left = (getWidth() - keys.length() * keyWidth) / 2;
            for (int i = 0; i < keys.length(); i++) {
                float x = left + i * keyWidth;
                rect.set(x + gap, row * keyHeight + gap, x + keyWidth - gap, (row + 1) * keyHeight - gap);
                canvas.drawRoundRect(rect, radius, radius, keyPaint);
                // The baseline is lowered by a third of the text size, so the glyph sits roughly
                // centred on the key.
                canvas.drawText(String.valueOf(keys.charAt(i)), rect.centerX(),
                        rect.centerY() + textPaint.getTextSize() / 3, textPaint);
            }
        }
        // The space bar spans slots 2.5 to 7.5, five keys wide and centred.
        rect.set(keyWidth * 2.5f + gap, 3 * keyHeight + gap, keyWidth * 7.5f - gap, 4 * keyHeight - gap);
        canvas.drawRoundRect(rect, radius, radius, keyPaint);
    }
}

/*
 * Dims a view to half opacity on touch down and restores full opacity on up or cancel, without
 * consuming the touch.
 */
package app.keyboard.entry;

import android.view.MotionEvent;
import android.view.View;

/** Press feedback of a suggestion word: dimmed while pressed. */
public final class TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        // Returning false leaves the click itself to the view's own listeners.
        return false;
    }
}

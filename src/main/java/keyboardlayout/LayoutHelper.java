/*
 * Registers itself on rootView's ViewTreeObserver at construction, so every global layout
 * re-checks the keyboard. Listeners are added straight to the public list and hear only changes,
 * starting from hidden.
 */
package keyboardlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard shows or hides over rootView's window: on each layout the
 * window's visible frame is compared with the screen, the navigation bar aside.
 */
public final class LayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Listener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int navigationBarHeight;
    private final Rect frame = new Rect();
    private boolean shown;

    public LayoutHelper(View rootView, int navigationBarHeight) {
        this.rootView = rootView;
        this.navigationBarHeight = navigationBarHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame);
        // The root view's height serves as the screen height; it is 0 before the first layout,
        // which counts as hidden.
        int screenHeight = rootView.getRootView().getHeight();
        // A keyboard covers more than a quarter of the screen below the visible frame.
        boolean keyboardShown = screenHeight > 0 && screenHeight - frame.bottom - navigationBarHeight > screenHeight / 4;
        // Example: screen 2000, frame bottom 1100, navigation bar 100 gives 2000 − 1100 − 100 =
        // 800 > 500, so shown; only a change from the last state notifies.
        if (keyboardShown == shown) {
            return;
        }
        shown = keyboardShown;
        // A copy is iterated so a listener may add or remove listeners during the callback.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (keyboardShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}

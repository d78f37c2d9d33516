/*
 * Posted task for type 4 that opens a view's parent bottom sheet fully once the view has its
 * height. Other types, and views whose parent is not a View, do nothing.
 */
package listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Posted with a view, by `type`: 4 opens the bottom sheet holding the view fully. */
public final class ExpandSheetTask implements Runnable {
    public final Object target;
    public final View view;
    public final int type;

    public ExpandSheetTask(Object target, View view, int type) {
        this.target = target;
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                // Once laid out, the sheet opens fully, at the height of its content.
                if (view.getParent() instanceof View) {
                    try {
                        // from throws IllegalArgumentException when the parent has no
                        // BottomSheetBehavior in its layout params.
                        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
                        // Peek height equals the content height, so even a collapsed sheet shows
                        // the whole view.
                        behavior.setPeekHeight(view.getHeight());
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } catch (IllegalArgumentException ignored) {
                        // not inside a bottom sheet
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}

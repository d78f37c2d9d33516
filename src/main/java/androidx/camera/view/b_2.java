package androidx.camera.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Posted lambdas with a view; `type` picks the body and how `target` is cast (4: a bottom sheet's content). */
public final class b_2 implements Runnable {
    public final Object target;
    public final View view;
    public final int type;

    public b_2(Object target, View view, int type) {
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
                        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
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

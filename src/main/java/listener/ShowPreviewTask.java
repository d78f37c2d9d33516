/*
 * Runnable keyed by type. Each case casts target to the activity it needs, and types other than 7
 * do nothing.
 */
package listener;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardBinding;

/** Delayed preview tasks, by `type`: 7 the try-out page's keyboard starts its typing demo. */
public final class ShowPreviewTask implements Runnable {
    private final Object target;
    private final int type;

    public ShowPreviewTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7: {
                // The preview area is shown: its keyboard starts the typing demo.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                // A finishing activity gets no demo start, since the task may fire after the page
                // began closing.
                if (!activity.isFinishing()) {
                    ((TryoutKeyboardBinding) activity.getBinding()).keyboardPreview.startPreview();
                }
                break;
            }
            default:
                break;
        }
    }
}

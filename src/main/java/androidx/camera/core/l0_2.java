package androidx.camera.core;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardBinding;

/** The app's delayed tasks, by type (R8 lambda group). */
public final class l0_2 implements Runnable {
    private final Object target;
    private final int type;

    public l0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7: {
                // The preview area is shown: its keyboard starts the typing demo.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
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

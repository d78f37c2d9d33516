package androidx.activity;

import com.bralerix.ui.settings.AboutActivity;

/** Runnable lambdas of the app's screens; `type` picks the body and how `target` is cast (5: AboutActivity). */
public final class f_2 implements Runnable {
    public final Object target;
    public final int type;

    public f_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 5:
                // 500 ms without a tap: the version-row count starts again.
                ((AboutActivity) target).tapCount = 0;
                break;
            default:
                break;
        }
    }
}

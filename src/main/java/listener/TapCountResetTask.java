/*
 * Runnable keyed by type: type 5 casts target to AboutActivity and zeroes its public tapCount;
 * other types do nothing.
 */
package listener;

import com.bralerix.ui.settings.AboutActivity;

/** Tap count resets, by `type`: 5 the about page's version-row count. */
public final class TapCountResetTask implements Runnable {
    public final Object target;
    public final int type;

    public TapCountResetTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            // The field is set directly, so the next tap counts again from 0.
            case 5:
                // 500 ms without a tap: the version-row count starts again.
                ((AboutActivity) target).tapCount = 0;
                break;
            default:
                break;
        }
    }
}

/*
 * Makes an AnimatorSet loop by restarting it from its own end callback, so the listener is meant
 * to be added to that same set.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/** Restarts the splash animation set when it ends, so it loops until the splash finishes. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    private final AnimatorSet set;

    public AnimationEndListener(AnimatorSet set) {
        this.set = set;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each restart ends again later and comes back here, which repeats the cycle.
        set.start();
    }
}

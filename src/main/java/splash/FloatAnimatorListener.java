/*
 * Ties one splash animator to the splash screen. When the animator actually begins (after any
 * start delay), it places the target image at its starting vertical offset. When it ends, it
 * advances the fragment's loading bar. The binding is read fresh at each end and skipped when
 * null, since the fragment's views may be gone by then.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import databinding.SplashBinding;

/** Puts a delayed animator's view at its start offset, and advances the splash progress as each step ends. */
public final class FloatAnimatorListener extends AnimatorListenerAdapter {
    private final float fromY;
    private final ImageView target;
    private final SplashFragment fragment;

    public FloatAnimatorListener(float fromY, ImageView target, SplashFragment fragment) {
        this.fromY = fromY;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Setting the offset here rather than in the constructor leaves the view untouched during
        // the start delay.
        target.setTranslationY(fromY);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SplashBinding binding = fragment.binding;
        // The last steps are left to the end of the splash, which sets 100.
        if (binding != null && binding.loadingPB.getProgress() < 90) {
            // Steps of 5 while below 90. From 0, the bar reaches 90 after 18 ends; at 85 one more
            // step gives 90, and later ends leave it there.
            binding.loadingPB.incrementProgressBy(5);
            // The label mirrors the bar's value, e.g. 45 is shown as "45%".
            binding.progressTV.setText(binding.loadingPB.getProgress() + "%");
        }
    }
}

/*
 * Carries values that the detail page computed ahead of time into a deferred run. run first checks
 * that the page is still alive, then turns the two height shares into pixel padding on the
 * binding's main layout.
 */
package themedetail;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import databinding.ThemeDetailStyle2Binding;

/**
 * Fits the theme detail header to the screen once the root is laid out: the header gets the side
 * padding and top/bottom padding as shares (topFactor, bottomFactor) of the screen height, which the
 * page chose from the screen's height-to-width ratio.
 */
public final class PaddingPostRunnable implements Runnable {
    public final float topFactor;
    public final int screenHeight;
    public final float bottomFactor;
    public final ThemeDetailStyle2Activity activity;
    public final int paddingHorizontal;
    public final int screenWidth;
    public final float ratio;

    public PaddingPostRunnable(float topFactor, int screenHeight, float bottomFactor, ThemeDetailStyle2Activity activity,
            int paddingHorizontal, int screenWidth, float ratio) {
        this.topFactor = topFactor;
        this.screenHeight = screenHeight;
        this.bottomFactor = bottomFactor;
        this.activity = activity;
        this.paddingHorizontal = paddingHorizontal;
        this.screenWidth = screenWidth;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        // The runnable can fire after the page has started finishing; returning early then avoids
        // touching the views of a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        // The binding is cast to the style-2 binding, so this runnable only fits pages inflated
        // with that layout.
        ThemeDetailStyle2Binding binding = (ThemeDetailStyle2Binding) activity.getBinding();
        // The (int) casts truncate. Example: with a screen height of 2000, topFactor 0.05 and
        // bottomFactor 0.12, the padding is 100 px on top and 240 px at the bottom, with
        // paddingHorizontal on both sides.
        binding.llMainLayout.setPadding(paddingHorizontal, (int) (topFactor * screenHeight), paddingHorizontal,
                (int) (bottomFactor * screenHeight));
    }
}

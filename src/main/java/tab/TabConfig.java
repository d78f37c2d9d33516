/*
 * Keeps the home tabs' text style in one place as pairs, the selected value first and the
 * unselected second.
 */
package tab;

import android.graphics.Color;

import kotlin.Pair;

/** The home tabs' text style: colours and sizes, selected first. */
public final class TabConfig {
    /**
     * Sizes in sp, as TextView.setTextSize(float) reads them: 16 when selected, 14 otherwise.
     */
    public static final Pair<Float, Float> textSize = new Pair<>(16f, 14f);

    private TabConfig() {
    }

    public static Pair<Integer, Integer> textColors() {
        // Builds a fresh pair on each call: white for selected, and for unselected the colour
        // parsed from the hex string.
        return new Pair<>(Color.WHITE, Color.parseColor("#99FFFFFF"));
    }
}

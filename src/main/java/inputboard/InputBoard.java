/*
 * Builds the key layer in code: one horizontal line per ROWS string, each key a TextView that
 * forwards its label to the running LatinIME. The constructor ends with refresh, and both switch
 * methods only call refresh, so the layout always follows the current SettingsStore values rather
 * than which method was called.
 */
package inputboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;

import settings.SettingsStore;

import theme.KeyboardSettingsHolder;

import util.DimensionUtils;

/**
 * The key layer: letter rows whose keys go to the running keyboard. Split mode opens a gap in the
 * middle of each row; one-hand mode narrows the keys to the left.
 */
public final class InputBoard extends LinearLayout {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm", ",. "};
    public static final String DELETE = "\u232b";
    public static final String SPACE = " ";

    public InputBoard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int color = KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", Color.WHITE);
        for (String row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < row.length(); i++) {
                // The gap goes before the key at index length/2. In the 10-key top row that is
                // before 'y', in the 7-key row before 'v', and in the last row before '.'.
                if (i == row.length() / 2) {
                    View gap = new View(context);
                    gap.setTag("split_gap");
                    // Width 0 with weight 2, so when shown the gap takes the room of two ordinary
                    // keys.
                    line.addView(gap, new LayoutParams(0, 1, 2f));
                }
                line.addView(key(context, String.valueOf(row.charAt(i)), color));
            }
            if (row.startsWith("z")) {
                line.addView(key(context, DELETE, color));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 48)));
        }
        refresh();
    }

    private static TextView key(Context context, String label, int color) {
        TextView key = new TextView(context);
        // The space key reads "space" but still sends " ", since the listener captures label, not
        // the shown text.
        key.setText(SPACE.equals(label) ? "space" : label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(color);
        key.setTextSize(20);
        key.setOnClickListener(v -> {
            if (LatinIME.instance != null) {
                LatinIME.instance.onKey(label);
            }
        });
        // Space has weight 4, so in the last row it is four times as wide as ',' or '.'.
        key.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, SPACE.equals(label) ? 4f : 1f));
        return key;
    }

    /** Lays the keys out for the current split and one-hand settings. */
    public void refresh() {
        boolean split = SettingsStore.INSTANCE.isSplitMode();
        for (int row = 0; row < getChildCount(); row++) {
            View gap = getChildAt(row).findViewWithTag("split_gap");
            if (gap != null) {
                gap.setVisibility(split ? VISIBLE : GONE);
            }
        }
        // In one-hand mode the right padding is a quarter of the display width, for example 270 px
        // of 1080.
        setPadding(0, 0, SettingsStore.isOneHandMode() ? getResources().getDisplayMetrics().widthPixels / 4 : 0, 0);
    }

    public void switchToOneHand() {
        refresh();
    }

    public void switchToNormal() {
        refresh();
    }
}

/*
 * Styles a set of suggestion TextViews during setup, giving each the theme's "colorSuggested"
 * color, the suggestion text size and one shared touch listener.
 */
package app.keyboard.entry;

import android.util.TypedValue;
import android.widget.TextView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import component.ViewComponent;

import java.util.ArrayList;

import theme.KeyboardSettingsHolder;

public final class SuggestionTextStyler extends ViewComponent {

    public TouchListener touchListener = new TouchListener();

    @Override
    public final void teardown() {
    }

    @Override
    public final void setup(Object data) {
        // The dimension is read as whole pixels and applied below with COMPLEX_UNIT_PX, so it is
        // not scaled a second time.
        final float size = view.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size);
        final int color = KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", 0);

        // The setup data must be a list of view ids, each naming a TextView. A wrong type fails
        // the cast, and an empty list styles nothing.
        for (Integer id : (ArrayList<Integer>) data) {
            TextView textView = (TextView) views.find(id).view;
            textView.setTextColor(color);
            textView.setOnTouchListener(touchListener);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}

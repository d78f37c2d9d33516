/*
 * One click listener shared by many screens through a type code. The target is cast only in the
 * matching case, so type 3 needs a ThemeDetailStyle2Activity, and other types do nothing.
 */
package listener;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

/** Close clicks by `type`: 3 closes the theme detail page. */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                ((ThemeDetailStyle2Activity) target).finish();
                break;
            default:
                break;
        }
    }
}

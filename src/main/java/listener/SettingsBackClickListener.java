/*
 * Back listener keyed by type: type 4 finishes the AppSettingsActivity given as target, and any
 * other type does nothing, so only type 4 depends on the target's class.
 */
package listener;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

/** Back clicks by `type`: 4 the settings menu's toolbar back. */
public final class SettingsBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SettingsBackClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4:
                // The settings toolbar's back finishes the menu.
                ((AppSettingsActivity) target).finish();
                break;
            default:
                break;
        }
    }
}

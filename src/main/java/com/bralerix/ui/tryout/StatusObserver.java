/*
 * A stateless, single-instance callback that shows a short toast only when it receives
 * Boolean.FALSE. True, null or any other value does nothing, and it always returns Unit.
 */
package com.bralerix.ui.tryout;

import android.widget.Toast;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Says so when the theme to try out is not installed. */
public final class StatusObserver implements Function1<Object, Unit> {
    public static final StatusObserver INSTANCE = new StatusObserver();

    private StatusObserver() {
    }

    @Override
    public Unit invoke(Object installed) {
        // Calling equals on the constant makes a null argument simply not match.
        if (Boolean.FALSE.equals(installed)) {
            Toast.makeText(App.getContext(), R.string.tryout_theme_not_installed, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}

/*
 * A zero-argument Kotlin function for the retry action of the error state. invoke reruns loadData
 * on the detail view model, which itself clears the error flag and shows loading again.
 */
package themedetail;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Retry of the theme detail page's error state: loads the data again. */
public final class RetryClickListener extends Lambda<Unit> implements Function0<Unit> {
    public final ThemeDetailStyle2Activity activity;

    public RetryClickListener(ThemeDetailStyle2Activity activity) {
        // An arity of 0 means invoke receives no argument, unlike the click functions that receive
        // the view.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.getDetailViewModel().loadData();
        return Unit.INSTANCE;
    }
}

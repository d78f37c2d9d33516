/*
 * A one-argument Kotlin function for the detail page's unlock button. invoke ignores the clicked
 * view, forwards to clickUnlock on the download view model, and returns Unit.
 */
package themedetail;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The unlock button of the theme detail page: the same unlock request as the dialog's button. */
public final class UnlockClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ThemeDetailStyle2Activity activity;

    public UnlockClickListener(ThemeDetailStyle2Activity activity) {
        // An arity of 1 matches Function1; the view argument is taken only to fit the click
        // callback shape.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.getDownloadViewModel().clickUnlock();
        return Unit.INSTANCE;
    }
}

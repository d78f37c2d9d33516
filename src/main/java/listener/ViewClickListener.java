/*
 * Adapts a Kotlin function to an Android click listener: each click passes the clicked view to the
 * function, and the Unit result is ignored.
 */
package listener;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click listener that runs a Kotlin function of the clicked view. */
public class ViewClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> onClick;

    public ViewClickListener(Function1<? super View, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View v) {
        onClick.invoke(v);
    }
}

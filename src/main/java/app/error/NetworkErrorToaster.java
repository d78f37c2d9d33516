/*
 * Kotlin one-argument function object that shows a short network connection error toast when given
 * true and does nothing for false, returning Unit either way.
 */
package app.error;

import android.widget.Toast;

import appcontext.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorToaster extends Lambda<Object> implements Function1<Object, Object> {
    public static final NetworkErrorToaster INSTANCE = new NetworkErrorToaster();

    public NetworkErrorToaster() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // when unboxed at the if.
        Boolean dataError = (Boolean) o;
        if (dataError) {
            Toast.makeText(AppContextHolder.getInstance().getContext(),
                    com.ikeyboard.theme.green.zombie.skull.R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}

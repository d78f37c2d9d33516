/*
 * Shared singleton callback that shows a short network-error toast, using the context from
 * AppContextHolder, each time it receives true; false shows nothing.
 */
package app.emoticon.callback;

import android.widget.Toast;

import com.ikeyboard.theme.green.zombie.skull.R;

import appcontext.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorToast extends Lambda implements Function1 {
    public final static NetworkErrorToast INSTANCE = new NetworkErrorToast();

    @Override
    public final Object invoke(Object o) {
        // The value must not be null, because the if below unboxes it to a primitive boolean.
        Boolean dataError = (Boolean) o;

        if (dataError) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }

        return Unit.INSTANCE;
    }

    public NetworkErrorToast() {
        super(1);
    }
}

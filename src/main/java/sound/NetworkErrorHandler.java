/*
 * Shows a short network-error toast through the application context from AppContextHolder when it
 * is invoked with a Boolean flag that is true. The shared INSTANCE is a stateless one-argument
 * Kotlin function that callers can pass wherever a Function1 is expected.
 */
package sound;

import android.widget.Toast;

import com.ikeyboard.theme.green.zombie.skull.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Lambda;

public final class NetworkErrorHandler extends Lambda implements Function1 {
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    public NetworkErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean dataError = (Boolean) obj;
        // The cast accepts null, so this check throws right away instead of failing later when the
        // flag is unboxed.
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        // Only a true flag shows the toast. A false flag
        // does nothing.
        if (dataError) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}

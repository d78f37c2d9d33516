package sound;

import android.widget.Toast;

import com.ikeyboard.theme.green.zombie.skull.R;

import unit.Unit;

import function.UnitCallback;

import checks.KotlinSignatures;

import app.AppContextHolder;

import lambda.LambdaBase;

public final class NetworkErrorHandler extends LambdaBase implements UnitCallback {
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    public NetworkErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean dataError = (Boolean) obj;
        KotlinSignatures.checkValueNotNull(dataError, "dataError");
        // Only a true flag shows the toast, and Toast duration 0 is LENGTH_SHORT. A false flag
        // does nothing.
        if (dataError) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, 0).show();
        }
        return Unit.INSTANCE;
    }
}

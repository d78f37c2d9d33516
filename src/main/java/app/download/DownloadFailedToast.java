package app.download;

import android.widget.Toast;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.ui.themes.detail.ThemeDetailDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a long toast on the dialogs' activity. super(1) is the function
 * arity. A non-Boolean argument throws ClassCastException, and the value does not change the
 * toast.
 */
public final class DownloadFailedToast extends Lambda implements Function1 {
    public final ThemeDetailDialogs dialogs;

    public DownloadFailedToast(final ThemeDetailDialogs dialogs) {
        super(1);
        this.dialogs = dialogs;
    }

    @Override
    public final Object invoke(final Object o) {
        final Boolean result = (Boolean) o;
        Toast.makeText(this.dialogs.requireActivity(), R.string.download_failed, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}

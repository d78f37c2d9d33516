/*
 * Switches the theme detail fragment to its success state once invoked: the download and unlock
 * frames go through ActivityStarter.hide, the status text gets the success string and the action
 * text goes through ActivityStarter.show. It reads the binding from the dialogs object afresh at
 * each step.
 */
package app.download;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.ui.themes.detail.ThemeDetailDialogs;

import databinding.ThemeDetailFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ActivityStarter;

/**
 * super(1) declares one argument; invoke casts it to Unit, so any other type throws
 * ClassCastException.
 */
public final class DownloadSuccessHandler extends Lambda implements Function1 {
    public final ThemeDetailDialogs dialogs;

    public DownloadSuccessHandler(final ThemeDetailDialogs dialogs) {
        super(1);
        this.dialogs = dialogs;
    }

    @Override
    public final Object invoke(final Object o) {
        final Unit unit = (Unit) o;
        ViewBinding binding = dialogs.binding;
        // Each step throws a NullPointerException if dialogs.binding is null, so this must run
        // while that binding is set; the cast also requires a ThemeDetailFragmentBinding.
        Intrinsics.checkNotNull(binding);
        final FrameLayout flDownload = ((ThemeDetailFragmentBinding) binding).flDownload;
        Intrinsics.checkNotNullExpressionValue(flDownload, "binding.flDownload");
        ActivityStarter.hide(flDownload);
        binding = dialogs.binding;
        Intrinsics.checkNotNull(binding);
        final FrameLayout flUnlock = ((ThemeDetailFragmentBinding) binding).flUnlock;
        Intrinsics.checkNotNullExpressionValue(flUnlock, "binding.flUnlock");
        ActivityStarter.hide(flUnlock);
        binding = dialogs.binding;
        Intrinsics.checkNotNull(binding);
        ((ThemeDetailFragmentBinding) binding).tvStatus.setText(dialogs.getString(R.string.download_theme_success_text));
        binding = dialogs.binding;
        Intrinsics.checkNotNull(binding);
        final AppCompatTextView tvAction = ((ThemeDetailFragmentBinding) binding).tvAction;
        Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
        ActivityStarter.show(tvAction);
        return Unit.INSTANCE;
    }
}

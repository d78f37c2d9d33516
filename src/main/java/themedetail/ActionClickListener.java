/*
 * A Kotlin function object for the detail page's action button. invoke reads the current download
 * state from the detail view model, then either applies the theme or starts a download, and
 * returns Unit as Function1 requires.
 */
package themedetail;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import app.download.DownloadStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The action button of the theme detail page: apply a downloaded theme, else download it. */
public final class ActionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ThemeDetailStyle2Activity activity;

    public ActionClickListener(ThemeDetailStyle2Activity activity) {
        // An arity of 1 tells the Kotlin Lambda base that invoke takes one argument, the clicked
        // view.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        DownloadStatus status = activity.getDetailViewModel().downloadStatus.getValue();
        // Every other state falls through to startDownload, including a null value before the
        // first refresh, LOCKED and DOWNLOADING.
        if (status == DownloadStatus.APPLIED || status == DownloadStatus.DOWNLOADED) {
            activity.applyTheme("button");
        } else {
            activity.startDownload();
        }
        return Unit.INSTANCE;
    }
}

/*
 * An empty handler: cancelling the dialog runs no extra code here.
 */
package app.ratedialog;

import android.content.DialogInterface;

/** The dialog cannot be cancelled by touch; a cancel needs no further work. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

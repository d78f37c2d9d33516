/*
 * A single-method callback; DialogKeyListener passes false when back closes the dialog.
 */
package app.ratedialog;

/** Told how the rate dialog ended: true when the user went on to rate in the store. */
public interface RateListener {
    void onRateResult(boolean rated);
}

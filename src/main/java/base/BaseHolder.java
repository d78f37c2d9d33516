/*
 * Keeps a keyboard panel's root view for subclasses; the view is fixed at construction.
 */
package base;

import android.view.View;

/** Base of the keyboard panels' holders: keeps the panel's root view. */
public class BaseHolder {
    public final View view;

    public BaseHolder(View view) {
        this.view = view;
    }
}

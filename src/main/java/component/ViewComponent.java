/*
 * Base for parts of the keyboard view. attach stores the root and a Views wrapper over it for
 * null-safe lookups. Subclasses implement setup, which takes untyped data, and teardown.
 */
package component;

import android.view.View;

/**
 * A part of the keyboard's view: the host attaches it to its root view, calls setup when the view
 * shows and teardown when it goes.
 */
public abstract class ViewComponent {
    public View view;
    public Views views;

    /**
     * Subclasses that read view or views in setup need attach to have run before it.
     */
    public void attach(View root) {
        this.view = root;
        this.views = new Views(root);
    }

    public abstract void setup(Object data);

    public abstract void teardown();
}

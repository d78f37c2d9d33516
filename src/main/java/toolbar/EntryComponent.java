/*
 * Narrows ViewComponent's generic setup(Object) to a typed bind. setup is final and casts its data
 * to EntryModel, so subclasses implement only bind, and passing any other data throws
 * ClassCastException.
 */
package toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import component.ViewComponent;

/** A keyboard toolbar entry part: set up with the entry's model. */
public abstract class EntryComponent extends ViewComponent {
    public final int flags;

    public EntryComponent(int flags) {
        this.flags = flags;
    }

    public abstract void bind(EntryModel model);

    @Override
    public final void setup(Object data) {
        bind((EntryModel) data);
    }

    @Override
    public void teardown() {
    }
}

/*
 * Binds the toolbar entry that opens the menu board, attaching a type 0 EntryClickListener and
 * hiding the entry's red dot.
 */
package app.keyboard.entry;

import android.view.View;

import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import toolbar.EntryComponent;

public final class EntryRedDotTint extends EntryComponent {

    /**
     * Created once per entry and reused on every bind. Its type 0 branch casts this object back to
     * EntryRedDotTint.
     */
    public final EntryClickListener clickListener = new EntryClickListener(this, 0);

    public EntryRedDotTint() {
        super(1);
    }

    @Override
    public final void bind(EntryModel model) {
        views.set(clickListener);
        views.find(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
    }
}

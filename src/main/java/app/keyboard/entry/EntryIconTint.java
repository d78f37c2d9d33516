/*
 * Tints the toolbar entry's icon with the theme's "colorSuggested" color each time the entry is
 * bound to a model.
 */
package app.keyboard.entry;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import theme.KeyboardSettingsHolder;
import toolbar.EntryComponent;

public final class EntryIconTint extends EntryComponent {

    @Override
    public final void bind(EntryModel model) {
        // The color is read again on every bind, so a theme change shows up the next time the
        // entry binds. A missing color falls back to 0.
        ImageViewCompat.setImageTintList((AppCompatImageView) views.find(R.id.entryIV).view,
                ColorStateList.valueOf(KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", 0)));
        views.set(EntryType.TINT);
    }

    public EntryIconTint() {
        super(1);
    }
}

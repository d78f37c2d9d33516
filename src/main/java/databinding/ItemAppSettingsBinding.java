/*
 * Stores the root and two views exactly as passed, with no lookups and no null checks.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of item_app_settings. */
public final class ItemAppSettingsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView iconIV;
    public final AppCompatTextView nameTV;

    public ItemAppSettingsBinding(RelativeLayout root, AppCompatImageView iconIV, AppCompatTextView nameTV) {
        this.root = root;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
    }

    /**
     * Declared as View, so callers that need the RelativeLayout read the root field instead of
     * casting.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

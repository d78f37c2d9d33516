/*
 * Stores the settings page's root, list and toolbar as passed, with no lookups and no null checks.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_app_settings. */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public SettingsBinding(LinearLayout root, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Typed as View, while the root field keeps the LinearLayout type for callers that need it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Keeps a settings row's view binding; its root is the item view, so binding code reaches the
 * row's views directly.
 */
package settings;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemAppSettingsBinding;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final ItemAppSettingsBinding binding;

    public SettingsViewHolder(ItemAppSettingsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

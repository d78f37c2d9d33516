/*
 * Keeps a preview card's generated view binding so that the adapter can bind through its fields;
 * the holder's item view is the binding's root.
 */
package themeholder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** The keyboard preview card of a theme list (preview_keyboard_item). */
public final class PreviewKeyboardHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final PreviewKeyboardItemBinding binding;

    public PreviewKeyboardHolder(PreviewKeyboardItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public static final class Companion {
    }
}

/*
 * Wraps the inflated preview-card binding as a RecyclerView holder, whose item view is the
 * binding's root, and keeps the button's action as a no-argument Kotlin function returning Unit;
 * both are public and fixed at construction.
 */
package wallpaper;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperPreviewItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The preview card of the wallpaper detail feed; onAction is its Apply/Unlock button. */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public final WallpaperPreviewItemBinding binding;
    public final Function0<Unit> onAction;

    /** The holder's factory: WallpaperAdapter inflates the card and builds the holder itself. */
    public static final class Factory {
    }

    public WallpaperPreviewViewHolder(WallpaperPreviewItemBinding binding, Function0<Unit> onAction) {
        super(binding.root);
        this.binding = binding;
        this.onAction = onAction;
    }
}

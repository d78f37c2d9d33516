/*
 * Resolves a card click to the item at the holder's current adapter position when the click
 * happens, not when the card was bound, so moved or shifted items still hand over the right
 * wallpaper.
 */
package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;

import morewallpaper.MoreWallpaperViewHolder;

/** A "more wallpapers" card click: hands the card's wallpaper to the adapter's onWallpaperClick. */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final MoreWallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter adapter, MoreWallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, as during removal; with no
        // callback set the click does nothing.
        if (position == RecyclerView.NO_POSITION || adapter.onWallpaperClick == null) {
            return;
        }
        Object item = adapter.items.get(position);
        // Items of any other type in the list are ignored.
        if (item instanceof WallpaperItem) {
            adapter.onWallpaperClick.invoke(((WallpaperItem) item).getWallpaper());
        }
    }
}

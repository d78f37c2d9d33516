/*
 * Binds a list of Items to a grid in which every row must be a WallpaperItem. The click listener
 * is attached once per holder, when the holder is created, instead of on every bind. It receives
 * this adapter and the holder, which gives it access to items and onItemClick.
 */
package app.wallpaper.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.panel.ActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listholder.ListItemHolder;

/** A wallpaper grid: one ListItemHolder per WallpaperItem; a click hands all wallpapers and the clicked one to onItemClick. */
public final class WallpaperListAdapter extends RecyclerView.Adapter<ListItemHolder> {
    public final List<Item> items = new ArrayList<>();
    /**
     * Null until a caller sets it.
     */
    public Function2<List<Wallpaper>, Wallpaper, Unit> onItemClick;

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemHolder holder = new ListItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_list_item, parent, false));
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        // The cast makes every item a WallpaperItem by requirement: any other Item type throws
        // ClassCastException when its row is bound.
        holder.bind(((WallpaperItem) items.get(position)).getWallpaper());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Binds one wallpaper grid cell: the constructor looks up the thumbnail and lock views once, and
 * bind, called for each position shown, loads the thumbnail and sets the lock mark.
 */
package listholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull_2.R;

/** A wallpaper of a wallpaper grid (wallpaper_list_item): its thumbnail, and a lock mark while it is locked. */
public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbIV;
    public final View lockIV;

    public ListItemHolder(View itemView) {
        super(itemView);
        thumbIV = itemView.findViewById(R.id.thumbIV);
        lockIV = itemView.findViewById(R.id.lockIV);
    }

    public void bind(Wallpaper wallpaper) {
        Glide.with(itemView.getContext()).load(wallpaper.getThumbUrl()).placeholder(R.drawable.promotion_theme_placeholder)
                .into(thumbIV);
        // GONE rather than INVISIBLE, so an unlocked cell keeps no room for the mark; each bind
        // sets the mark both ways because holders are reused.
        lockIV.setVisibility(WallpaperKt.isLocked(wallpaper) ? View.VISIBLE : View.GONE);
    }
}

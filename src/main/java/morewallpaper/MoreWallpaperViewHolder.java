/*
 * Makes and binds the cards of the more-wallpapers grid: the shared FACTORY inflates a card into
 * the parent RecyclerView, and bind fills in the title and starts the thumbnail load.
 */
package morewallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull.R;

/** A card of the "more wallpapers" grid: the wallpaper's thumbnail and title. */
public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public final ImageView thumbIV;
    public final TextView titleTV;

    public static final class Factory {
        public MoreWallpaperViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return new MoreWallpaperViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }

    public MoreWallpaperViewHolder(View view) {
        super(view);
        thumbIV = view.findViewById(R.id.thumbIV);
        titleTV = view.findViewById(R.id.titleTV);
    }

    public void bind(Wallpaper wallpaper) {
        titleTV.setText(wallpaper == null ? "" : wallpaper.getTitle());
        // Loading even a null url cancels any earlier load still aimed at this reused view; for a
        // null model Glide shows the placeholder when no error or fallback drawable is set.
        Glide.with(thumbIV).load(wallpaper == null ? null : wallpaper.getThumbUrl())
                .placeholder(R.drawable.promotion_keyboard_placeholder).centerCrop().into(thumbIV);
    }
}

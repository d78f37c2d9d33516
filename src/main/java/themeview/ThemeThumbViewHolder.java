/*
 * Looks up the cover view and the corner radius once, when the holder is created, so binding code
 * reuses both for every recycled row instead of querying resources each time.
 */
package themeview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull.R;

/** A cover of a category grid (item_theme_thumb). */
public final class ThemeThumbViewHolder extends RecyclerView.ViewHolder {
    public final int cornerRadius;
    public final ImageView coverView;

    public ThemeThumbViewHolder(View itemView) {
        super(itemView);
        // The value is in pixels, since getDimensionPixelSize converts the dimension for the
        // current density.
        cornerRadius = itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
        coverView = itemView.findViewById(R.id.coverIV);
    }
}

/*
 * View holder for a category item that looks up its cover image, content text, container and
 * category frame from the item view once, at construction. Callers can then use these fields
 * directly without repeating the lookups.
 */
package app.emoticon.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.R;

import util.DimensionUtils;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView cover;

    public TextView contentText;
    public View container;

    /**
     * This initializer runs after super(itemView) has stored itemView, so it reads a valid
     * context; padding holds 4dp converted to pixels.
     */
    public int padding = DimensionUtils.dpToPx(itemView.getContext(), 4);

    public FrameLayout categoryContent;

    public static final int VIEW_TYPE = 0;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        int height = DimensionUtils.dpToPx(itemView.getContext(), 12);
        int width = DimensionUtils.dpToPx(itemView.getContext(), 8);

        int randomColor = ContextCompat.getColor(itemView.getContext(), R.color.white);

        categoryContent = itemView.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.fl_category_content);
        cover = itemView.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.cover);
        // The id for the content text comes from a different R class than the other three lookups.
        contentText = itemView.findViewById(com.applovin.sdk.R.id.content);
        container = itemView.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.container);
    }
}

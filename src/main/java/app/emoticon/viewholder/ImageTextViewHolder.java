/*
 * Holds the cover image and name text of an image-and-text list item, found once by id when the
 * holder is created so callers can set them directly.
 */
package app.emoticon.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull.R;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView cover;
    public TextView name;

    public static final int VIEW_TYPE = 0;

    public ImageTextViewHolder(View itemView) {
        super(itemView);

        cover = itemView.findViewById(R.id.cover);
        name = itemView.findViewById(R.id.name);
    }
}

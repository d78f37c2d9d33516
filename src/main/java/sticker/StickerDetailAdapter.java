/*
 * Backs a RecyclerView grid with the public items list. Each row is a single ImageView inflated
 * from the item layout, labelled with the sticker's name for accessibility and filled by Glide
 * from the sticker's URL. Nothing here observes the list, so whoever fills items also calls the
 * adapter's notify methods.
 */
package sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.sticker.StickerConfig;
import com.bralerix.data.model.sticker.StickerItem;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull.R;

import java.util.ArrayList;
import java.util.List;

/** The grid of a sticker pack's stickers on the sticker detail page. */
public final class StickerDetailAdapter extends RecyclerView.Adapter<StickerDetailAdapter.StickerHolder> {
    /** The pack the stickers belong to. */
    public StickerItem stickerItem;
    /**
     * Filled by the caller; getItemCount and binding read it directly, so every change needs a
     * matching notify call.
     */
    public final List<StickerConfig> items = new ArrayList<>();

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public StickerHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root is cast to ImageView, so it has to be one.
        return new StickerHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        StickerConfig config = items.get(position);
        holder.imageView.setContentDescription(config.getName());
        // Glide ties the request to the view, so a recycled holder drops its earlier load and
        // shows the placeholder until the new image arrives.
        Glide.with(holder.imageView).load(config.getUrl()).placeholder(R.drawable.promotion_theme_placeholder).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

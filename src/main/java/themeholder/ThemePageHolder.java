/*
 * Rows are created through the companion's create and refreshed through bind for each position.
 * The click listener is set once in the constructor and reads the item field at tap time, so a
 * recycled holder always reports the item it was last bound to.
 */
package themeholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A theme row of a theme list (more_apps_item_no_title): its cover; a tap reports the bound theme. */
public final class ThemePageHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final ImageView previewIV;
    public final TextView nameTV;
    /**
     * This is null until the first bind, and taps before then are ignored.
     */
    public ThemePageItem item;

    public ThemePageHolder(View itemView, Function1<? super ThemePageItem, Unit> onClick) {
        super(itemView);
        previewIV = itemView.findViewById(R.id.previewIV);
        nameTV = itemView.findViewById(R.id.nameTV);
        // One listener per holder, rather than one per bind, avoids building a new lambda each
        // time the row is recycled.
        itemView.setOnClickListener(v -> {
            if (item != null) {
                onClick.invoke(item);
            }
        });
    }

    public void bind(ThemePageItem item) {
        this.item = item;
        PageItem theme = item.getPageItem();
        nameTV.setText(theme.getName());
        // The corner radius is read in pixels on every bind and applied as a Glide transform, so
        // the loaded cover itself is cropped with rounded corners.
        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
        // into(previewIV) cancels any earlier load on this recycled ImageView, so an old cover
        // cannot arrive late; the placeholder shows until the new image loads.
        Glide.with(itemView.getContext()).load(theme.getThumbUrl()).placeholder(R.drawable.promotion_theme_placeholder)
                .transform(new RoundedCorners(radius)).into(previewIV);
    }

    public static final class Companion {
        public ThemePageHolder create(ViewGroup parent, Function1<? super ThemePageItem, Unit> onClick) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout params resolve.
            return new ThemePageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_apps_item_no_title, parent, false), onClick);
        }
    }
}

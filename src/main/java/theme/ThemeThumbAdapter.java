/*
 * Feeds a RecyclerView from a raw list of SingleCategoryThemeThumb objects. onCreateViewHolder
 * inflates item_theme_thumb with the inflater fetched once in the constructor. onBindViewHolder
 * loads each cover with Glide, center-cropped and rounded by the holder's corner radius, with a
 * placeholder drawable shown while loading and on error. It then attaches a click listener built
 * from the adapter, the thumb and its position. The themes list starts empty, so callers must fill
 * it and notify the adapter before any rows appear.
 */
package theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import themeview.ThemeThumbViewHolder;

public final class ThemeThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Rows are read by position, and each element is cast to SingleCategoryThemeThumb in
     * onBindViewHolder. An element of any other type fails there with ClassCastException.
     */
    public ArrayList themes;

    public ThemeThumbAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.themes = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.themes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeThumbViewHolder holder = (ThemeThumbViewHolder) viewHolder;
        SingleCategoryThemeThumb singleCategoryThemeThumb = (SingleCategoryThemeThumb) this.themes.get(i);
        // A new listener is built on every bind, so a recycled holder clicks through to the thumb
        // and position it currently shows.
        ThemeThumbClickListener clickListener = new ThemeThumbClickListener(this, singleCategoryThemeThumb, i);
        Glide.with(holder.itemView.getContext()).load(singleCategoryThemeThumb.getCover()).apply(new RequestOptions().placeholder(R.drawable.promotion_theme_placeholder).error(R.drawable.promotion_theme_placeholder).transform(new CenterCrop(), new RoundedCorners(holder.cornerRadius))).into(holder.coverView);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = this.inflater;
        return new ThemeThumbViewHolder(layoutInflater.inflate(R.layout.item_theme_thumb, viewGroup, false));
    }
}

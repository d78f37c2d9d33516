/*
 * A RecyclerView adapter over a mixed list in which ThemePageItem entries show as rounded image
 * tiles and every other entry uses a native ad row. getItemViewType returns layout resource IDs,
 * onCreateViewHolder branches on those IDs, and onBindViewHolder binds only when holder and item
 * types agree. The click callback is copied into each tile holder when the holder is created.
 * Changing onItemClick later therefore affects only holders made afterwards, and holders made
 * while it is null never get a click listener.
 */
package app.promo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import holder.NativeAdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listener.ViewClickListener;
import databinding.ExitAppAppsItemBinding;

import java.util.List;

public final class ThemeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is stored directly, so changes the caller makes to it show up here only
     * after the adapter is notified.
     */
    public final List<Item> items;
    /** Settable: the theme detail page builds the adapter first and sets its click afterwards. */
    public Function1<ThemePageItem, Unit> onItemClick;

    public static final class PageItemHolder extends RecyclerView.ViewHolder {

        public final ExitAppAppsItemBinding binding;
        /**
         * Set on every bind. It stays null until the first bind, and clicks before that are
         * ignored.
         */
        public ThemePageItem item;

        public final Function1<ThemePageItem, Unit> onClick;

        public PageItemHolder(ExitAppAppsItemBinding binding,
                          Function1<? super ThemePageItem, Unit> onClick) {
            super(binding.rootView);
            this.binding = binding;
            // The unchecked cast narrows the declared `? super` type. This is sound because the
            // holder only ever passes ThemePageItem values.
            this.onClick = (Function1<ThemePageItem, Unit>) onClick;
            // With no callback, no listener is attached, so tapping the tile does nothing.
            if (onClick != null) {
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");

                // Forwards a click to the callback with the currently bound item.
                final class ItemClickAction extends Lambda implements Function1 {

                    public ItemClickAction() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object clicked) {
                        Intrinsics.checkNotNullParameter((View) clicked, "it");
                        // The item is read at click time, so a recycled holder reports the item it
                        // is showing now, not the one it first displayed.
                        ThemePageItem item = PageItemHolder.this.item;
                        if (item != null) {
                            PageItemHolder.this.onClick.invoke(item);
                        }
                        return Unit.INSTANCE;
                    }
                }

                ItemClickAction action = new ItemClickAction();
                view.setOnClickListener(new ViewClickListener(action));
            }
        }

        public static final class Companion {
        }

        public static final Companion companion = new Companion();
    }

    @Override
    public final int getItemCount() {
        // The count comes from the live list, so it tracks whatever the caller has put there.
        return this.items.size();
    }

    /** An empty adapter: the caller fills items and sets onItemClick. */
    public ThemeItemAdapter() {
        this(new java.util.ArrayList<>(), null);
    }

    public ThemeItemAdapter(List<? extends Item> items,
                            Function1<? super ThemePageItem, Unit> onItemClick) {
        this.items = (List<Item>) items;
        this.onItemClick = (Function1<ThemePageItem, Unit>) onItemClick;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any entry that is not a ThemePageItem, whatever its type, gets the ad layout.
        if (items.get(position) instanceof ThemePageItem) {
            return R.layout.exit_app_apps_item;
        } else {
            return R.layout.native_ad_item;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == R.layout.exit_app_apps_item) {
            // The callback is captured now. A holder created while this is null keeps no listener
            // even if onItemClick is set later.
            Function1<ThemePageItem, Unit> callback = onItemClick;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_app_apps_item, parent, false);
            int i = R.id.nameTV;
            // nameTV must exist in the layout even though the binding does not keep it. Its
            // absence throws with that ID named.
            if (ViewBindings.findChildViewById(view, R.id.nameTV) != null) {
                i = R.id.previewIV;
                ImageView photoView = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (photoView != null) {
                    // The tile layout's root must be a RatioFrameLayout, or the cast throws.
                    ExitAppAppsItemBinding binding = new ExitAppAppsItemBinding((RatioFrameLayout) view, photoView);

                    return new PageItemHolder(binding, callback);
                }
            }

            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
        }

        // Every view type other than the tile layout becomes a native ad holder.
        return NativeAdHolder.Companion.create(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Item item = items.get(position);
        // Both checks are needed. A pair that does not match, such as an ad holder given an item
        // that is not a NativeAdItem, is left without a bind.
        if (holder instanceof PageItemHolder && item instanceof ThemePageItem) {
            PageItemHolder pageItemHolder = (PageItemHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(themePageItem, "themeItem");
            pageItemHolder.item = themePageItem;
            PageItem pageItem = themePageItem.getPageItem();
            // The corner radius is read as pixels from a dimension resource and passed to
            // RoundedCorners. The placeholder shows until the thumbnail loads. into() on the same
            // image view replaces any earlier request, so a recycled tile does not show a stale
            // image.
            int cornerRadius = pageItemHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            Glide.with(pageItemHolder.itemView.getContext()).load(pageItem.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder)
                    .transform(new RoundedCorners(cornerRadius)).into(pageItemHolder.binding.previewIV);
        } else if (holder instanceof NativeAdHolder && item instanceof NativeAdItem) {
            ((NativeAdHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }
}

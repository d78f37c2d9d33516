/*
 * Drives a mixed-row RecyclerView from a list of Item objects. getItemViewType maps each item
 * class to a layout resource ID, onCreateViewHolder uses that ID to build a holder, and
 * onBindViewHolder binds a row only when the holder type and item type match. Preview rows get a
 * nested horizontal list of detail pages, an author label and an action button. Wallpaper rows get
 * a click listener that refers back to this adapter. The onRetry and onWallpaperClick fields are
 * public and null until set from outside.
 */
package wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import listener.HomeActionClickListener;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import holder.LoadingHolder;
import holder.NativeAdHolder;
import holder.PlaceholderHolder;
import holder.TitleHolder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import databinding.WallpaperPreviewItemBinding;

import morewallpaper.MoreWallpaperViewHolder;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, indexed directly by position in getItemViewType and onBindViewHolder,
     * where every element is cast to Item.
     */
    public final ArrayList items = new ArrayList();
    /**
     * May stay null; PreviewRetryCallback then does nothing when invoked.
     */
    public Function0<Unit> onRetry;
    public Function1<? super Wallpaper, Unit> onWallpaperClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Item item = (Item) this.items.get(i);
        // Each branch needs both the holder and the item to match. An item with no branch, such as
        // a LoadingItem or a placeholder row, leaves the holder as it was created.
        if ((viewHolder instanceof WallpaperPreviewViewHolder) && (item instanceof WallpaperPreviewItem)) {
            WallpaperPreviewViewHolder holder = (WallpaperPreviewViewHolder) viewHolder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Intrinsics.checkNotNullParameter(previewItem, "item");
            Context context = holder.binding.root.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter is set on every bind, so a recycled preview row shows the
            // wallpaper of its current item. A null wallpaper is passed on unchanged.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewList = holder.binding.previewRV;
            boolean hasAuthorName = false;
            previewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewList.setAdapter(detailAdapter);
            previewList.setHasFixedSize(true);
            TextView authorView = holder.binding.tvAuthorName;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    // hasAuthorName is true only when the wallpaper, author and name are all
                    // non-null and the name is not empty, so the second read of the name below
                    // cannot hit a null. For example, the name "artist" shows "@artist", while an
                    // empty name shows an empty label.
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            authorView.setText(hasAuthorName
                    ? new StringBuilder().append('@').append(wallpaper.getAuthor().getName()).toString() : "");
            // The button label follows WallpaperKt.isLocked for this wallpaper: the unlock string
            // when it is locked, otherwise the apply string.
            holder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper) ? R.string.unlock : R.string.apply));
            holder.binding.tvAction.setOnClickListener(new HomeActionClickListener(holder, 2));
        } else if ((viewHolder instanceof NativeAdHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        } else if ((item instanceof WallpaperItem) && (viewHolder instanceof MoreWallpaperViewHolder)) {
            ((MoreWallpaperViewHolder) viewHolder).bind(((WallpaperItem) item).getWallpaper());
        } else if ((item instanceof TitleItem) && (viewHolder instanceof TitleHolder)) {
            ((TitleHolder) viewHolder).bind((TitleItem) item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is the layout resource ID returned by getItemViewType, so each branch
        // pairs with one return there. Any other ID, including ad_placeholder_item, falls through
        // to PlaceholderHolder.
        if (i == R.layout.more_wallpaper_item) {
            holder = MoreWallpaperViewHolder.FACTORY.create(viewGroup);
        } else if (i == R.layout.title_item) {
            holder = TitleHolder.Companion.create(viewGroup);
        } else if (i == R.layout.native_ad_item) {
            holder = NativeAdHolder.Companion.create(viewGroup);
        } else if (i == R.layout.wallpaper_preivew_item) {
            WallpaperPreviewViewHolder.Factory factory = WallpaperPreviewViewHolder.FACTORY;
            // One callback per preview holder, which forwards to whatever onRetry holds at the
            // moment it is invoked.
            PreviewRetryCallback retryCallback = new PreviewRetryCallback();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_preivew_item, viewGroup, false);
            // missingId moves ahead before each lookup, so if a child is absent the exception
            // names the first view not found, checked in the order previewRV, tvAction,
            // tvAuthorName.
            int missingId = R.id.previewRV;
            HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view, R.id.previewRV);
            if (previewRV != null) {
                missingId = R.id.tvAction;
                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                if (tvAction != null) {
                    missingId = R.id.tvAuthorName;
                    AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAuthorName);
                    if (tvAuthorName != null) {
                        WallpaperPreviewItemBinding binding = new WallpaperPreviewItemBinding((ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                        // Returns at once and skips the click-listener step below, which applies
                        // only to MoreWallpaperViewHolder.
                        return new WallpaperPreviewViewHolder(binding, retryCallback);
                    }
                }
            }
            // Reached only when the inflated layout lacks a required child. The message carries
            // the full resource name of that ID.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (i == R.layout.loading_item) {
            holder = LoadingHolder.Companion.create(viewGroup);
        } else {
            holder = PlaceholderHolder.Companion.create(viewGroup);
        }
        // Only wallpaper rows get a click listener. It is attached once when the holder is
        // created, not on each bind.
        if (!(holder instanceof MoreWallpaperViewHolder)) {
            return holder;
        }
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, (MoreWallpaperViewHolder) holder));
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The checks run in order and the first match wins. An Item of none of these classes maps
        // to ad_placeholder_item.
        Item item = (Item) this.items.get(i);
        if (item instanceof WallpaperPreviewItem) {
            return R.layout.wallpaper_preivew_item;
        }
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        }
        if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        }
        if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        }
        return R.layout.ad_placeholder_item;
    }

    /**
     * As an inner class it reads the enclosing adapter's onRetry field on every call, so onRetry
     * can be assigned or replaced after holders exist.
     */
    final class PreviewRetryCallback extends Lambda implements Function0 {
        PreviewRetryCallback() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Function0<Unit> callback = WallpaperAdapter.this.onRetry;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}

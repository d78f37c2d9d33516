/*
 * Shows one wallpaper as three pages in a horizontal list. Each page loads the wallpaper image
 * into wallpaperIV and a scene drawable, chosen by position, into sceneIV. The page count is fixed
 * at three whatever the data. When the wallpaper is null, the result of DeviceInfo.getWallpaper
 * for the context's resources is loaded instead of remote URLs. onCreateViewHolder builds the view
 * binding by hand and throws if the layout lacks either image view.
 */
package wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import databinding.WallpaperDetailItemBinding;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, which switches onBindViewHolder to the DeviceInfo image.
     */
    public final Wallpaper wallpaper;

    public static final class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public WallpaperDetailViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public final int getItemCount() {
        // A constant count that matches positions 0, 1 and 2 handled in onBindViewHolder.
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperDetailViewHolder holder = (WallpaperDetailViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position 0 keeps sceneRes at 0. Positions 1 and 2 get the desktop and lock-screen scene
        // drawables.
        int sceneRes = 0;
        if (i == 1) {
            sceneRes = R.drawable.preview_desktop;
        } else if (i == 2) {
            sceneRes = R.drawable.preview_lockscreen;
        }
        Wallpaper currentWallpaper = this.wallpaper;
        Context context = holder.itemView.getContext();
        RequestBuilder request;
        if (currentWallpaper != null) {
            // The full content image URL loads with a thumbnail request for the thumb URL. Glide
            // shows the thumbnail if it finishes first, and the placeholder drawable until either
            // image arrives; centerCrop fills the view.
            request = Glide.with(context).load(currentWallpaper.getContent().getImageUrl()).thumbnail(Glide.with(context).load(currentWallpaper.getThumbUrl())).placeholder(R.drawable.promotion_keyboard_placeholder).centerCrop();
        } else {
            RequestManager requestManager = Glide.with(context);
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // This branch sets no placeholder and no centerCrop, unlike the remote-image branch.
            request = requestManager.load(DeviceInfo.getWallpaper(resources));
        }
        request.into(holder.binding.wallpaperIV);
        Glide.with(context).load(sceneRes).into(holder.binding.sceneIV);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_detail_item, viewGroup, false);
        // missingId tracks the child being looked up, so the exception names the first absent
        // view, in the order sceneIV, wallpaperIV.
        int missingId = R.id.sceneIV;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
        if (appCompatImageView != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, missingId);
            if (appCompatImageView2 != null) {
                return new WallpaperDetailViewHolder(new WallpaperDetailItemBinding((FrameLayout) inflate, appCompatImageView, appCompatImageView2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}

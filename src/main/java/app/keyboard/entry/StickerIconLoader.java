/*
 * Loads a remotely configured sticker icon into the sticker entry's mask view, then makes the
 * entry visible. It runs only when the model names a theme image that the current theme cannot
 * supply, the remote URL is non-empty, and the URL differs from the last one applied. A URL the
 * user already dismissed is recorded without loading. Otherwise Glide fetches the bitmap, and the
 * mask view is created on first use. The owner's lastIconUrl is updated only after a successful
 * load, or when the URL was dismissed.
 */
package app.keyboard.entry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import config.RemoteConfig;

import appcontext.AppContextHolder;

import prefs.PreferenceUtils;

import theme.KeyboardSettingsHolder;

public final class StickerIconLoader implements Runnable {
    public StickerIconLoader(StickerEntry owner) {
        this.owner = owner;
    }

    public final StickerEntry owner;

    @Override
    public void run() {
        // Passing null as the fallback means an absent value leaves text null, which the isEmpty
        // check below turns away.
        final String text = RemoteConfig.Holder.instance.getString("sticker_icon", null);
        // True only when the model names a theme image and the current theme settings return no
        // drawable for that name.
        boolean showIcon = owner.model.getThemeImageName() != null
                && KeyboardSettingsHolder.Holder.INSTANCE.getDrawable(owner.model.getThemeImageName()) == null;
        // Comparing with lastIconUrl keeps a repeated type 21 event from reloading the same icon.
        // For example, after "u1" loads, another event carrying "u1" skips straight to setting
        // visibility.
        if (showIcon && (owner.lastIconUrl == null || !owner.lastIconUrl.equals(text)) && !TextUtils.isEmpty(text)) {
            // The dismissed-URL check applies only while the remote switch is "1". With the switch
            // off, a URL saved earlier is loaded again.
            if (StickerEntry.isStickerIconEnabled(owner) && text.equals(PreferenceUtils.getString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", ""))) {
                // The user already dismissed this icon; remember it and keep the entry as it is.
                owner.lastIconUrl = text;
                return;
            } else {
                // The request options are built once per entry and reused, caching both the source
                // and the decoded image on disk. The placeholder and error color fill the view
                // while loading and on failure.
                if (owner.imageRequest == null) {
                    owner.imageRequest = new RequestOptions();
                    owner.imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    owner.imageRequest.placeholder(R.color.item_default_background);
                    owner.imageRequest.error(R.color.item_default_background);
                }

                // The bitmap request uses the entry's own view context, while a new mask view is
                // built from the application context.
                RequestBuilder<Bitmap> request = Glide.with(owner.views.getContext()).asBitmap().apply(owner.imageRequest).load(text);
                request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The mask is looked up by id on each load, so later icons replace the
                        // bitmap in the same view instead of stacking new views.
                        ImageView mask = (ImageView) owner.views.find(R.id.entry_image_mask).view;
                        if (mask == null) {
                            Context context = AppContextHolder.getInstance().getContext();
                            mask = new ImageView(context);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            mask.setLayoutParams(params);
                            mask.setScaleType(ImageView.ScaleType.CENTER);
                            mask.setId(R.id.entry_image_mask);
                            owner.views.addView(mask);
                        }

                        mask.setImageBitmap(resource);
                        // The URL is recorded only here, so a failed load leaves lastIconUrl
                        // unchanged and the next event tries again.
                        owner.lastIconUrl = text;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }

        }

        // The entry is made visible on every run, whether or not an icon was loaded.
        owner.views.setVisibility(ViewGroup.VISIBLE);
    }
}

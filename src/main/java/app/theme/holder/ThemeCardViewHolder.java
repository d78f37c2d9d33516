/*
 * Holds the child views of a theme card, each looked up once by ID in the constructor. Views
 * looked up later are never searched for again. Two padding sizes, 6 dp and 14 dp, are converted
 * to pixels when the holder is built. rootView is the item view itself. Any ID missing from the
 * inflated layout leaves its field null, so callers must check before use.
 */
package app.theme.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import display.ScreenUtils;
import recycler.BaseViewHolder;

public final class ThemeCardViewHolder extends BaseViewHolder {

    /**
     * Computed per instance at construction from the dp values given to ScreenUtils.dpToPx.
     */
    public int smallPadding = ScreenUtils.dpToPx(6.0F);
    public int largePadding = ScreenUtils.dpToPx(14.0F);

    public View rootView;

    public View cardView;
    public ImageView imageView;
    public AppCompatImageView soundThemeIcon;

    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView previewHint;
    public View vipImage;

    public ThemeCardViewHolder(View itemView) {
        super(itemView);
        // Kept as a separate reference to the item view passed to the base holder.
        rootView = itemView;

        cardView = itemView.findViewById(R.id.card_view);
        imageView = itemView.findViewById(R.id.image_view);
        soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        deleteButton = itemView.findViewById(R.id.delete_button_action);
        selectedView = itemView.findViewById(R.id.selected);
        previewHint = itemView.findViewById(R.id.image_preview_hint);
        vipImage = itemView.findViewById(R.id.image_vip);
        AppCompatImageView updateButton = itemView.findViewById(R.id.btn_update);
        ProgressBar progressBar = itemView.findViewById(R.id.progress);
    }
}

/*
 * Holds the child views of a theme item, each found once by ID in the constructor so binding code
 * can reach them directly. It covers the card, image, sound icon, delete button, selection marker,
 * preview hint, VIP marker and progress bar. findViewById returns null for an ID the inflated
 * layout lacks, so each field may be null.
 */
package app.theme.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import recycler.BaseViewHolder;

public final class ThemeViewHolder extends BaseViewHolder {
    public View cardView;
    public ImageView imageView;
    public AppCompatImageView soundThemeIcon;
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public ImageView previewHint;
    public View vipImage;
    public ProgressBar progressBar;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        imageView = itemView.findViewById(R.id.image_view);
        soundThemeIcon = itemView.findViewById(R.id.sound_super_theme_icon);
        deleteButton = itemView.findViewById(R.id.delete_button_action);
        selectedView = itemView.findViewById(R.id.selected);
        previewHint = itemView.findViewById(R.id.image_preview_hint);
        vipImage = itemView.findViewById(R.id.image_vip);
        progressBar = itemView.findViewById(R.id.progress);
    }
}

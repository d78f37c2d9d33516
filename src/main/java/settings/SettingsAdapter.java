/*
 * Shows a list of settings entries in a RecyclerView, each drawn as an icon and a title inside a
 * row layout. Callers fill the public items list and may set onItemClick. Binding a row reads one
 * item and puts in a click listener that passes that item to the callback.
 */
package settings;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import databinding.ItemAppSettingsBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The items list is public and changeable; RecyclerView only shows changes to it after the adapter
 * is notified.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsViewHolder> {
    public final ArrayList<SettingItem> items = new ArrayList<>();
    /**
     * Read each time a row is clicked, not when it is bound, so setting or replacing it later
     * still affects rows already on screen; null makes clicks do nothing.
     */
    public Function1<? super SettingItem, Unit> onItemClick;

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {
        SettingItem settingItem = this.items.get(position);
        // A null entry or a null icon leaves the row's views as they were, so a recycled holder
        // keeps showing what it last showed.
        if (settingItem != null) {
            Drawable drawable = settingItem.icon;
            if (drawable != null) {
                holder.binding.iconIV.setImageDrawable(drawable);
            }
            holder.binding.nameTV.setText(settingItem.title);
        }
        // The listener keeps the item from bind time; a row bound at position 2 reports that item
        // even if the list changes before it is rebound.
        holder.itemView.setOnClickListener(v -> {
            Function1<? super SettingItem, Unit> unitCallback = onItemClick;
            if (unitCallback != null) {
                unitCallback.invoke(settingItem);
            }
        });
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_settings, parent, false);
        // Tracks the id to report if a required child view is missing.
        int missingId = R.id.arrowIV;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.arrowIV) != null) {
            missingId = R.id.iconIV;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
            if (iconView != null) {
                missingId = R.id.nameTV;
                AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                if (nameView != null) {
                    // The cast assumes the root of item_app_settings is a RelativeLayout; any
                    // other root type throws ClassCastException here.
                    RelativeLayout root = (RelativeLayout) view;
                    ItemAppSettingsBinding binding = new ItemAppSettingsBinding(root, iconView, nameView);
                    return new SettingsViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

/*
 * Builds, all in code, a two-column grid over a centred empty-list text, plus a bottom create
 * button on the custom page. The "custom" argument from newInstance decides which registry list
 * fills the grid, which view holder the adapter makes and whether the create button exists. The
 * list is reloaded from the theme registry on every resume, so themes created or downloaded
 * elsewhere appear on return. A tap applies a theme and rebinds every row, so the current mark
 * moves.
 */
package com.bralerix.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.ArrayList;
import java.util.List;

import app.theme.holder.ThemeCardViewHolder;
import app.theme.holder.ThemeViewHolder;
import recycler.BaseViewHolder;
import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;
import themeitem.CustomTheme;
import viewmodel.DiyThemeSaveViewModelFactory;

/**
 * The main screen's "customize+" page (the custom themes, as cards) or "my download" page (the downloaded
 * themes): each row shows the theme's keyboard picture and marks the current theme; a tap applies it. The
 * customize+ page also has a create entry that opens the DIY theme save page with a new theme.
 */
public final class MyThemesFragment extends Fragment {

    /**
     * true gives the customize+ page and false the my download page; the flag is kept in the
     * arguments, so it survives the fragment being recreated.
     */
    public static MyThemesFragment newInstance(boolean custom) {
        Bundle args = new Bundle();
        args.putBoolean("custom", custom);
        MyThemesFragment fragment = new MyThemesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter's data; it stays empty until the first onResume fills it.
     */
    private final List<KeyboardConfig> themes = new ArrayList<>();
    private RecyclerView list;
    private TextView emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.setAdapter(new Adapter());
        emptyView = new TextView(context);
        emptyView.setText(R.string.home_no_themes);
        emptyView.setTextColor(context.getColor(R.color.home_text_color));
        root.addView(list);
        // Added after the grid, so the empty text draws on top of it.
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (requireArguments().getBoolean("custom")) {
            Button create = new Button(context);
            create.setText(R.string.diy_create);
            // A new theme as the DIY creator hands it to its save page.
            create.setOnClickListener(v -> startActivity(new Intent(context, DiyThemeSaveActivity.class).putExtra(
                    DiyThemeSaveViewModelFactory.EXTRA_CUSTOM_THEME,
                    new CustomTheme(System.currentTimeMillis(), getString(R.string.diy_new_theme_name)))));
            // Added last, so the create button stays above both the grid and the empty text.
            root.addView(create, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
        themes.clear();
        // The whole list is replaced rather than merged, so themes no longer in the registry drop
        // out too.
        themes.addAll(requireArguments().getBoolean("custom") ? registry.getCustomThemes() : registry.getDownloadedThemes());
        // A full refresh, since the list may have changed in any way while the page was away.
        list.getAdapter().notifyDataSetChanged();
        // The empty text shows exactly when the registry returned no themes.
        emptyView.setVisibility(themes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private final class Adapter extends RecyclerView.Adapter<BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_theme, parent, false);
            // Download rows use ThemeViewHolder on the inflated view as it is; custom rows become
            // cards.
            if (!requireArguments().getBoolean("custom")) {
                return new ThemeViewHolder(view);
            }
            ThemeCardViewHolder holder = new ThemeCardViewHolder(view);
            // Small padding on the sides, large padding on top and none at the bottom space the
            // cards apart in the grid.
            holder.rootView.setPadding(holder.smallPadding, holder.largePadding, holder.smallPadding, 0);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            KeyboardConfig theme = themes.get(position);
            KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
            // Read on every bind, so after a tap the rebind shows the mark on the newly applied
            // theme only.
            boolean current = registry.isKeyboardActive(theme.packageName);
            // The image and mark views are read through each concrete holder type, so each branch
            // casts separately.
            if (holder instanceof ThemeViewHolder) {
                ThemeViewHolder row = (ThemeViewHolder) holder;
                row.imageView.setImageDrawable(theme.getPreviewImage("keyboard_background"));
                row.selectedView.setVisibility(current ? View.VISIBLE : View.GONE);
            } else {
                ThemeCardViewHolder row = (ThemeCardViewHolder) holder;
                row.imageView.setImageDrawable(theme.getPreviewImage("keyboard_background"));
                row.selectedView.setVisibility(current ? View.VISIBLE : View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                // applyTheme changes the current theme, and notifyDataSetChanged rebinds every
                // row, because both the old row and the new row change their mark.
                registry.applyTheme(theme);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }
}

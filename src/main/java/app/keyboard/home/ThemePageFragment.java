/*
 * Builds a RecyclerView for one home tab from the kind and json arguments stored by newInstance,
 * so the fragment can be recreated from its arguments alone. onCreateView parses the tab's items
 * array. It then picks a three-column cover grid for category tabs and a two-column row list for
 * every other kind. In the row list, sticker rows fetch their pack before opening the sticker
 * page, sound and more-apps rows open their own screens, and every other row opens a theme detail
 * through detailIntent.
 */
package app.keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.data.model.sticker.StickerItem;
import com.bralerix.data.model.sticker.StickerResItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import app.error.NetworkErrorToaster;
import app.promo.RedeemDialogFragment;
import app.theme.adapter.ThemePageAdapter;
import kotlin.Unit;
import placement.HomeNativeAd;
import pager.HomePage;
import theme.ThemeThumbAdapter;

/**
 * One tab of the keyboard page: a "category" tab shows its themes as a cover grid (ThemeThumbAdapter), any
 * other tab its rows (ThemePageAdapter: titles, the keyboard preview, themes, native ads). A theme opens its
 * theme detail; a sticker pack, sound or more-apps row opens its page or dialog.
 */
public final class ThemePageFragment extends Fragment {
    public static ThemePageFragment newInstance(HomePage page) {
        Bundle args = new Bundle();
        args.putString("kind", page.kind);
        args.putString("json", page.json);
        ThemePageFragment fragment = new ThemePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The theme detail screen for a key (and package name, when known): ThemeDetailActivity in the layout of the
     * row's "theme_details_type", ThemeDetailStyle2Activity when the row has none (-1).
     */
    public static Intent detailIntent(Context context, String key, String packageName, int detailsType) {
        // Example: detailsType -1 opens ThemeDetailStyle2Activity without the type extra; 0 or
        // more opens ThemeDetailActivity and passes the type along.
        Intent intent = new Intent(context, detailsType < 0 ? ThemeDetailStyle2Activity.class : ThemeDetailActivity.class);
        if (detailsType >= 0) {
            intent.putExtra("theme_details_type", detailsType);
        }
        // Every detail intent is tagged with key_source keyboard_page, and packageName is put as
        // given, even when null.
        return intent.putExtra("key", key).putExtra("package_name", packageName).putExtra("key_source", "keyboard_page");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // The list is created in code, with no layout inflated.
        RecyclerView list = new RecyclerView(context);
        JSONArray rows;
        try {
            // Malformed json and json without an items array both end as an empty list, so the tab
            // shows no rows instead of failing.
            rows = new JSONObject(requireArguments().getString("json")).optJSONArray("items");
        } catch (JSONException e) {
            rows = null;
        }
        if (rows == null) {
            rows = new JSONArray();
        }
        if ("category".equals(requireArguments().getString("kind"))) {
            ThemeThumbAdapter adapter = new ThemeThumbAdapter(context);
            for (int i = 0; i < rows.length(); i++) {
                // For an entry that is not an object, optJSONObject yields null, and that null is
                // handed to fromJson as is.
                adapter.themes.add(SingleCategoryThemeThumb.fromJson(rows.optJSONObject(i)));
            }
            // Category tabs return here as a three-column cover grid, skipping the click and span
            // wiring below.
            list.setLayoutManager(new GridLayoutManager(context, 3));
            list.setAdapter(adapter);
            return list;
        }
        ThemePageAdapter adapter = new ThemePageAdapter();
        for (int i = 0; i < rows.length(); i++) {
            // Rows are converted once, here; ad rows request their ad during this pass.
            adapter.items.add(toItem(context, rows.optJSONObject(i)));
        }
        adapter.itemClickListener = item -> {
            PageItem theme = item.getPageItem();
            switch (item.getType()) {
                case "sticker":
                    // Sticker rows need their pack document before the detail page can open, so
                    // the page is started from the request callback.
                    ApiClient.getJson("api/stickers/" + theme.getKey() + ".json", (pack, error) -> {
                        // A null pack shows the network error toast and opens nothing.
                        if (pack == null) {
                            NetworkErrorToaster.INSTANCE.invoke(true);
                            return;
                        }
                        // The pack counts as already added when a folder for its key exists under
                        // stickers in the app's files directory.
                        boolean added = new File(context.getFilesDir(), "stickers/" + theme.getKey()).isDirectory();
                        context.startActivity(new Intent(context, StickerDetailActivity.class).putExtra("key_source", "keyboard_page")
                                .putExtra("extra_sticker_res", new StickerResItem(StickerItem.fromJson(pack), added)));
                    });
                    // Returns at once; the sticker page opens later, from the callback.
                    return Unit.INSTANCE;
                case "sound":
                    startActivity(new Intent(context, SoundContentActivity.class).putExtra("key", theme.getKey()));
                    return Unit.INSTANCE;
                case "more_apps":
                    new RedeemDialogFragment().show(requireActivity().getSupportFragmentManager(), "redeem");
                    return Unit.INSTANCE;
            }
            // Any other type, including plain theme rows, falls through the switch to the theme
            // detail.
            startActivity(detailIntent(context, theme.getKey(), theme.getPkgName(), theme.detailsType));
            return Unit.INSTANCE;
        };
        GridLayoutManager layout = new GridLayoutManager(context, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Theme rows take one of the two columns and every other row the full width.
                // Example: title, theme, theme, theme lays out as the title, then a pair, then one
                // theme alone on the next line.
                return adapter.items.get(position) instanceof ThemePageItem ? 1 : 2;
            }
        });
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * A row by its "type": title, preview (this app's keyboard), loading, ad, a sticker pack, sound or more-apps row
     * (shown as a theme), or else a theme.
     */
    private static Item toItem(Context context, JSONObject row) {
        // A missing or unknown type lands in default and is read as a theme.
        switch (row.optString("type")) {
            case "title":
                return new TitleItem(row.optString("title"));
            case "preview":
                return new PreviewItem(context.getPackageName());
            case "loading":
                return new LoadingItem();
            case "ad":
                // The row takes whatever ad the placement holds right after this call, since
                // loadAd may return before an ad is ready.
                HomeNativeAd.INSTANCE.loadAd(context);
                // Without a loaded ad the row keeps its place empty.
                return HomeNativeAd.INSTANCE.getNativeAd() != null
                        ? new NativeAdItem(HomeNativeAd.INSTANCE.getNativeAd()) : new Item() {
                };
            case "sticker":
            case "sound":
            case "more_apps":
                // These rows keep their type so the click listener can route them; a plain theme
                // row is built without one.
                return new ThemePageItem(PageItem.fromJson(row), row.optString("type"));
            default:
                return new ThemePageItem(PageItem.fromJson(row));
        }
    }
}

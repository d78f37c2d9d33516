/*
 * Shows one page of wallpapers as a three-column grid built from the page's JSON. newInstance
 * stores the page's json string in the fragment arguments. onCreateView parses that string each
 * time the view is made, wraps each wallpaper in a WallpaperItem and fills a fresh adapter. A
 * tapped wallpaper starts the detail activity with this fragment's context.
 */
package app.wallpaper.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import pager.HomePage;

/** One tab of the wallpaper page: its wallpapers in a grid; a wallpaper opens the wallpaper detail screen. */
public final class WallpaperPageFragment extends Fragment {

    /**
     * The page travels as its raw JSON string under "json" in the arguments, because arguments
     * survive when the system recreates the fragment and a plain field would not.
     */
    public static WallpaperPageFragment newInstance(HomePage page) {
        Bundle args = new Bundle();
        args.putString("json", page.json);
        WallpaperPageFragment fragment = new WallpaperPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        WallpaperListAdapter adapter = new WallpaperListAdapter();
        try {
            // requireArguments throws if the fragment was built without newInstance. A malformed
            // string throws JSONException, which the catch below turns into an empty grid.
            JSONObject page = new JSONObject(requireArguments().getString("json"));
            for (Wallpaper wallpaper : Wallpaper.listFromJson(page.optJSONArray("items"))) {
                adapter.items.add(new WallpaperItem(wallpaper));
            }
        } catch (JSONException e) {
            // A page without rows stays empty.
        }
        // The callback gets the list and the tapped wallpaper, and only the wallpaper is used. It
        // is a Kotlin function, so this Java lambda must return Unit.INSTANCE.
        adapter.onItemClick = (wallpapers, wallpaper) -> {
            WallpaperDetailNewActivity.launch(context, wallpaper);
            return Unit.INSTANCE;
        };
        RecyclerView list = new RecyclerView(context);
        // The RecyclerView is the whole view, built in code with no layout file, and shows three
        // columns.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        return list;
    }
}

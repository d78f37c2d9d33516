/*
 * Shows one wallpaper's detail as a two-column grid. onCreate sets up the list and the adapter
 * callbacks, starts the native ad load, shows the wallpaper from the intent, and requests the
 * content server's tabs. show rebuilds the whole item list from the current wallpaper, the ad that
 * is ready now and the more map. It is therefore called again when the server answers and whenever
 * another wallpaper is clicked. onAction either opens the set dialog or runs the rewarded ad,
 * unlocking the wallpaper when the reward arrives and redrawing the card when the ad closes.
 */
package com.bralerix.ui.wallpaper.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.data.net.ApiClient;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adlistener.AdListener;
import analytics.Analytics;
import analytics.EventParams;
import app.keyboard.entry.EntryClickListener;
import app.wallpaper.home.WallpaperHomeViewModel;
import kotlin.Unit;
import nativead.NativeAd;
import wallpaper.WallpaperSetDialogFragment;
import wallpaper.WallpaperAdapter;
import wallpaperads.WallpaperDetailNativeAd;
import wallpaperads.WallpaperUnlockRewardedAd;

/**
 * The wallpaper detail page the wallpaper grid opens: the chosen wallpaper's preview card (Apply, or Unlock
 * through a rewarded ad), an ad, then more wallpapers from the content server; a click on one shows it.
 */
public final class WallpaperDetailNewActivity extends AppCompatActivity {
    /**
     * Intent extra key: launch writes the Parcelable wallpaper under it and onCreate reads it
     * back.
     */
    public static final String EXTRA_WALLPAPER = "wallpaper";

    /**
     * Its items list is replaced on every show, and the span lookup reads it by position.
     */
    public final WallpaperAdapter adapter = new WallpaperAdapter();
    /**
     * The wallpaper whose card sits at position 0. The ad close callback compares against it.
     */
    public Wallpaper wallpaper;
    /** The content server's wallpapers, by key; null until loaded. */
    private Map<String, Wallpaper> more;

    public static void launch(Context context, Wallpaper wallpaper) {
        context.startActivity(new Intent(context, WallpaperDetailNewActivity.class).putExtra(EXTRA_WALLPAPER, wallpaper));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        findViewById(R.id.ivClose).setOnClickListener(new EntryClickListener(this, 3));
        RecyclerView list = findViewById(R.id.wallpaperRV);
        GridLayoutManager layout = new GridLayoutManager(this, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Wallpaper tiles take one of the two columns. The card, ad, loading and title
                // rows span both.
                return adapter.items.get(position) instanceof WallpaperItem ? 1 : 2;
            }
        });
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        // A click on another wallpaper rebuilds the list around it and scrolls back up to its
        // card.
        adapter.onWallpaperClick = clicked -> {
            show(clicked);
            list.scrollToPosition(0);
            return Unit.INSTANCE;
        };
        // The adapter's retry runs the same action as the card's button.
        adapter.onRetry = () -> {
            onAction();
            return Unit.INSTANCE;
        };
        // A result posted under "wallpaper_set" shows the success toast. The result's contents are
        // not read.
        getSupportFragmentManager().setFragmentResultListener("wallpaper_set", this, (key, result) ->
                Toast.makeText(this, R.string.wallpaper_set_success, Toast.LENGTH_SHORT).show());
        // Loading starts before the first show. If the ad is not ready by then, the ad row appears
        // only on a later rebuild.
        WallpaperDetailNativeAd.INSTANCE.loadAd(this);
        show(getIntent().getParcelableExtra(EXTRA_WALLPAPER));
        ApiClient.getJson(WallpaperHomeViewModel.PATH, (json, error) -> {
            // The answer can arrive after the activity is destroyed, and then it is ignored.
            if (isDestroyed()) return;
            // more becomes non-null even when the request fails. A failure therefore replaces the
            // loading row with an empty "more" section rather than leaving it loading.
            more = new LinkedHashMap<>();
            JSONArray tabs = json == null ? null : json.optJSONArray("tabs");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                for (Wallpaper loaded : Wallpaper.listFromJson(tabs.optJSONObject(i).optJSONArray("items"))) {
                    // putIfAbsent keeps the first entry for each key, so a wallpaper listed in
                    // several tabs appears once, in first-seen order.
                    more.putIfAbsent(loaded.getKey(), loaded);
                }
            }
            // Rebuilds around whichever wallpaper is current now, which may no longer be the
            // intent's if the user clicked another one meanwhile.
            show(wallpaper);
        });
    }

    /** Shows this wallpaper's card, the ad and the other wallpapers. */
    public void show(Wallpaper shown) {
        wallpaper = shown;
        List<Object> items = new ArrayList<>();
        items.add(new WallpaperPreviewItem(shown));
        NativeAd ad = WallpaperDetailNativeAd.INSTANCE.getNativeAd();
        if (ad != null) items.add(new NativeAdItem(ad));
        // Until the server answers, one loading row stands in for the other wallpapers.
        if (more == null) {
            items.add(new LoadingItem());
        } else {
            items.add(new TitleItem(getString(R.string.more_wallpapers)));
            for (Wallpaper other : more.values()) {
                // The shown wallpaper is left out by key. When nothing is shown, every loaded
                // wallpaper is listed.
                if (shown == null || !other.getKey().equals(shown.getKey())) items.add(new WallpaperItem(other));
            }
        }
        adapter.items.clear();
        adapter.items.addAll(items);
        // The full reset redraws every row, including the card at position 0.
        adapter.notifyDataSetChanged();
        EventParams params = new EventParams();
        // Every call logs a show event, including the rebuild after loading and each click.
        if (shown != null) params.put("key", shown.getKey());
        Analytics.logEvent(this, "wallpaper_detail", "show", params);
    }

    /** The card's button: Unlock goes through the rewarded ad, Apply opens the set dialog. */
    public void onAction() {
        // Captured here so the ad callbacks unlock the wallpaper that was current when the button
        // was pressed, even if another one is shown by then.
        Wallpaper shown = wallpaper;
        if (shown == null) return;
        // An unlocked wallpaper opens the set dialog with the wallpaper and a source tag, under
        // the tag "wallpaper_set".
        if (!WallpaperKt.isLocked(shown)) {
            Bundle args = new Bundle();
            args.putParcelable("wallpaper", shown);
            args.putString("source", "wallpaper_detail");
            WallpaperSetDialogFragment dialog = new WallpaperSetDialogFragment();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "wallpaper_set");
            return;
        }
        Analytics.logEvent(this, "wallpaper_detail", "unlock_click");
        WallpaperUnlockRewardedAd ad = WallpaperUnlockRewardedAd.INSTANCE;
        // A load starts only when no ad is loaded yet. show is called straight after, either way.
        if (!ad.isLoaded()) ad.loadAd(this);
        ad.show(this, new AdListener() {
            // Set only in onAdRewarded, so closing the ad without a reward counts as a failed
            // unlock.
            private boolean rewarded;

            @Override
            public void onAdRewarded(String oid) {
                rewarded = true;
                WallpaperKt.unlock(shown);
            }

            @Override
            public void onAdClosed(String oid) {
                if (rewarded) {
                    // The card is refreshed only if the unlocked wallpaper is still the one at
                    // position 0.
                    if (shown == wallpaper) adapter.notifyItemChanged(0);
                } else {
                    Toast.makeText(WallpaperDetailNewActivity.this, R.string.wallpaper_unlock_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Drives the wallpaper detail activity against a content server that the rule starts for each
 * test. open builds the activity with a wallpaper extra and waits for the loaded rows. The set
 * dialog is reached through the card's action button and reports through the "wallpaper_set"
 * fragment result, stored in result. Tests then check the dialog's binding, the shadow
 * WallpaperManager's bitmaps, and the analytics event log.
 */
package wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperResContent;
import com.bralerix.data.net.ApiClient;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.kk.parallax.wallpaper.ParallaxWallpaperService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ads.AdLoaderManager;
import analytics.EventSink;
import databinding.DialogWallpaperSetBinding;
import testing.ContentServerRule;
import testing.Wait;

/** The wallpaper detail page and its set dialog, against the local content server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final ContentServerRule content = new ContentServerRule();
    private WallpaperDetailNewActivity activity;
    /**
     * null until a set result arrives, which is what the waits poll; a test that sets twice clears
     * it in between.
     */
    private Bundle result;

    /**
     * The key fills the first two fields, and the thumbnail and full image URLs are resolved
     * against the content server from it. type goes with the full image, and lock is passed
     * through as the last argument.
     */
    private static Wallpaper wallpaper(String key, String type, int lock) {
        return new Wallpaper(key, key, ApiClient.resolve("files/img/wp_" + key + "_thumb.png"), new Author("Ivy Marsh"),
                new WallpaperResContent(ApiClient.resolve("files/img/wp_" + key + ".png"), type), lock);
    }

    /**
     * The list is measured and laid out at 1080 by 1920 on every call, so rows are bound to
     * holders; without a layout, findViewHolderForAdapterPosition finds none.
     */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.wallpaperRV);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private TextView action() {
        return row(0).itemView.findViewById(R.id.tvAction);
    }

    private void open(Wallpaper wallpaper) throws InterruptedException {
        activity = Robolectric.buildActivity(WallpaperDetailNewActivity.class,
                new Intent(app, WallpaperDetailNewActivity.class).putExtra("wallpaper", wallpaper)).setup().get();
        // More than three items means the server's wallpapers arrived after the card, ad and
        // title; otherwise the wait fails after 8 s.
        Wait.until(8000, () -> activity.adapter.getItemCount() > 3);
    }

    /** Opens the set dialog through the card's Apply button; the test hears the dialog's result. */
    private DialogWallpaperSetBinding openDialog() throws InterruptedException {
        // The listener, tied to the activity's lifecycle, copies each delivered bundle into
        // result.
        activity.getSupportFragmentManager().setFragmentResultListener("wallpaper_set", activity, (k, b) -> result = b);
        action().performClick();
        Wait.until(8000, () -> activity.getSupportFragmentManager().findFragmentByTag("wallpaper_set") != null);
        // The dialog is looked up by the tag it is shown under, and its binding is cast to the
        // generated binding type.
        return (DialogWallpaperSetBinding) ((WallpaperSetDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("wallpaper_set")).binding;
    }

    /**
     * Collects the labels of the visible target buttons in home, lock, both order, for comparison
     * against a list.
     */
    private static List<String> visible(DialogWallpaperSetBinding b) {
        List<String> shown = new ArrayList<>();
        for (View v : new View[] {b.wallpaperButton, b.lockScreenButton, b.bothButton}) {
            if (v.getVisibility() == View.VISIBLE) shown.add(((TextView) v).getText().toString());
        }
        return shown;
    }

    /**
     * Scans the events newest first and returns the latest one in the category, or null.
     */
    private static EventSink.Entry lastEvent(String category) {
        List<EventSink.Entry> events = EventSink.recent();
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).category.equals(category)) return events.get(i);
        return null;
    }

    @Test
    public void detailShowsCardAdAndMoreWallpapers() throws Exception {
        open(wallpaper("grave_glow", "static", 0));
        assertEquals("@Ivy Marsh", ((TextView) row(0).itemView.findViewById(R.id.tvAuthorName)).getText().toString());
        assertEquals("Apply", action().getText().toString());
        assertEquals(3, ((RecyclerView) row(0).itemView.findViewById(R.id.previewRV)).getAdapter().getItemCount());
        assertTrue(activity.adapter.items.get(1) instanceof com.bralerix.data.model.NativeAdItem);
        assertEquals(5, activity.adapter.getItemCount()); // card, ad, title, the two other wallpapers
        // Row 3 is the first other wallpaper; clicking it rebinds row 0 to that wallpaper, whose
        // button reads Unlock.
        row(3).itemView.performClick();
        assertEquals("skull_rain", activity.wallpaper.getKey());
        assertEquals("@Otto Reyes", ((TextView) row(0).itemView.findViewById(R.id.tvAuthorName)).getText().toString());
        assertEquals("Unlock", action().getText().toString());
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockNeedsTheRewardedAd() throws Exception {
        // With no reward granted, the first click leaves Unlock and shows the failure toast.
        // grantNextReward makes the next rewarded ad pay, and the label turns to Apply.
        open(wallpaper("skull_rain", "parallax", 1));
        action().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unlock", action().getText().toString());
        assertEquals(app.getString(R.string.wallpaper_unlock_failed), ShadowToast.getTextOfLatestToast());
        AdLoaderManager.grantNextReward();
        action().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Apply", action().getText().toString());
    }

    @Test
    public void setsStaticWallpaperOnTheChosenScreen() throws Exception {
        open(wallpaper("grave_glow", "static", 0));
        DialogWallpaperSetBinding dialog = openDialog();
        assertEquals(3, visible(dialog).size());
        // The click shows progress and hides the buttons at once. The result then carries 2,
        // WallpaperManager.FLAG_LOCK, and only the lock bitmap is set.
        dialog.lockScreenButton.performClick();
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, dialog.wallpaperButton.getVisibility());
        Wait.until(8000, () -> result != null);
        assertEquals("screenlock", result.getString("target"));
        assertEquals(2, result.getInt("key_set_which"));
        assertEquals("grave_glow", result.<Wallpaper>getParcelable("wallpaper").getKey());
        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("screenlock", lastEvent("wallpaper_set").params.get("target"));
    }

    @Test
    public void bothScreensAndOldSystemsSetBoth() throws Exception {
        open(wallpaper("grave_glow", "static", 0));
        openDialog().bothButton.performClick();
        Wait.until(8000, () -> result != null);
        assertEquals("both", result.getString("target"));
        // 3 is FLAG_SYSTEM (1) | FLAG_LOCK (2).
        assertEquals(3, result.getInt("key_set_which"));
        result = null;
        open(wallpaper("bone_garden", "static", 0));
        // SDK_INT is forced to 23 and restored in finally so later tests see the real value. Under
        // it only the home button shows, its result targets both screens, and the event still
        // records "wallpaper".
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            DialogWallpaperSetBinding dialog = openDialog();
            assertEquals(List.of(app.getString(R.string.set_wallpaper_home)), visible(dialog));
            dialog.wallpaperButton.performClick();
            Wait.until(8000, () -> result != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("both", result.getString("target"));
        assertEquals("wallpaper", lastEvent("wallpaper_set").params.get("target"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void liveWallpaperOpensThePicker() throws Exception {
        // A parallax wallpaper offers only the home button and starts the live wallpaper chooser
        // for result, naming this app's service. Returning RESULT_OK completes the set with target
        // "wallpaper".
        open(wallpaper("bone_garden", "parallax", 0));
        DialogWallpaperSetBinding dialog = openDialog();
        assertEquals(List.of(app.getString(R.string.set_wallpaper_home)), visible(dialog));
        dialog.wallpaperButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        ComponentName service = picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(new ComponentName(app, ParallaxWallpaperService.class), service);
        assertEquals("android.permission.BIND_WALLPAPER", app.getPackageManager().getServiceInfo(service, 0).permission);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        Wait.until(8000, () -> result != null);
        assertEquals("wallpaper", result.getString("target"));
    }

    @Test
    public void hidesTheNavigationBarOnDismissWhenAsked() throws Exception {
        // The decor view is kept before dismiss; afterwards, masking its requested visible types
        // with the navigation-bar type must give 0.
        open(wallpaper("grave_glow", "static", 0));
        Bundle args = new Bundle();
        args.putParcelable("wallpaper", activity.wallpaper);
        args.putBoolean("extra_hide_nav_bar", true);
        WallpaperSetDialogFragment dialog = new WallpaperSetDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "set");
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getDialog().getWindow().getDecorView();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, decor.getWindowInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.navigationBars());
    }
}

/*
 * Tests the style-2 theme detail page against a local content server. It covers loading, error and
 * retry, the related themes with their native ad, the download flow through its dialog and the
 * download service, rewarded unlock, and the controls shown for each download status. It also
 * hosts helpers that the sticker tests share. launch records every activity controller in the
 * static OPEN list, and closeAll destroys them all after each test. runDownload stands in for the
 * system by starting whichever download service the page asked for. Most waits poll the page's
 * view model LiveData through Wait.until.
 */
package com.bralerix.ui.themes.detail.style2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.detail.ThemeDetailDialogs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import admanager.PackThemeManager;
import admanager.ThemeSessionManager;
import ads.AdLoaderManager;
import app.download.DownloadStatus;
import databinding.ThemeDetailStyle2Binding;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailStyle2ActivityTest {
    /**
     * Static, so helpers called from other test classes register in the same list and clear it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @After
    public void stop() {
        closeAll();
    }

    /** Pages left open would still hear the shared ad placements of the next test. */
    public static void closeAll() {
        // Pauses, stops and destroys each controller in lifecycle order, then empties the list so
        // the next test starts with no open pages.
        OPEN.forEach(controller -> controller.pause().stop().destroy());
        OPEN.clear();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // The controller is registered before setup runs, so closeAll can reach every page this
        // helper built.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /**
     * Opens the page for a theme key, with package name "theme.pack." plus the key, and waits
     * until the view model has loaded the theme.
     */
    private static ThemeDetailStyle2Activity open(String key) throws InterruptedException {
        ThemeDetailStyle2Activity activity = launch(ThemeDetailStyle2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThemeDetailStyle2Activity.class).putExtra("key_item", new Item(key, "theme.pack." + key, key)));
        Wait.until(10000, () -> activity.getDetailViewModel().theme.getValue() != null);
        return activity;
    }

    private static ThemeDetailStyle2Binding views(ThemeDetailStyle2Activity activity) {
        return (ThemeDetailStyle2Binding) activity.getBinding();
    }

    /** Runs the download service that the page started, as the system would, and waits for the status. */
    /** Runs the download service that a detail page started, as the system would. */
    public static void runDownload(Activity activity) {
        // Takes the service intent the page queued with the application and builds the download
        // service from it. It then delivers one start command, as the system would.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
    }

    /** The page applied the theme: the try-out page opens for the package (type 3) and the page finishes. */
    public static void assertAppliedInTryout(Activity activity, String packageName) {
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals(packageName, tryout.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs the page's download and waits up to 10000 for the view model to report the given
     * status.
     */
    private static void download(ThemeDetailStyle2Activity activity, DownloadStatus status) throws InterruptedException {
        runDownload(activity);
        Wait.until(10000, () -> activity.getDetailViewModel().downloadStatus.getValue() == status);
    }

    @Test
    public void loadsShowsErrorRetriesThenOpensRelatedAndCloses() throws Exception {
        ThemeDetailStyle2Activity activity;
        // A loopback socket that is bound but never accepts keeps the first detail request
        // unanswered, so the loading view shows. Closing the socket at the end of the block lets
        // that request fail.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiClient.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
            activity = launch(ThemeDetailStyle2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ThemeDetailStyle2Activity.class).putExtra("key", "neon_skull"));
            assertEquals(View.VISIBLE, views(activity).statusView.loadingView.getVisibility());
        }
        ThemeDetailStyle2Binding views = views(activity);
        // The failure brings up the error view and a network-error toast.
        Wait.until(10000, () -> views.statusView.errorView.getVisibility() == View.VISIBLE);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());

        // Pointing the client back at the content server lets the retry succeed. The name appears,
        // the status view goes away, and the list holds three items with the native ad at index 2.
        ApiClient.setBaseUrl(content.server.getBaseUrl());
        views.statusView.retryView.performClick();
        Wait.until(10000, () -> "Neon Skull".contentEquals(views.tvName.getText()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, views.statusView.getVisibility());
        assertEquals(3, views.recyclerList.getAdapter().getItemCount());
        assertTrue(activity.getDetailViewModel().items.getValue().get(2) instanceof NativeAdItem);

        // Lays the list out so its first child exists. Clicking that child opens the related theme
        // toxic_green as the next page.
        views.recyclerList.layout(0, 0, 1000, 2000);
        views.recyclerList.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("toxic_green", ((Item) next.getParcelableExtra("key_item")).key);
        views.ivClose.performClick();
        assertTrue(activity.isFinishing());
        // Closing finishes the page, after which the session ad manager must report nothing
        // loaded.
        assertFalse("leave ad shown", ThemeSessionManager.INSTANCE.isLoaded());
        // Once destroyed, the page no longer hears the related-themes ad.
        closeAll();
        // Removes the native ad from the items and asks for the related-themes ad again. It then
        // checks that no ad comes back, which shows the destroyed page stopped observing that ad.
        List<com.bralerix.data.model.Item> noAd = new ArrayList<>(activity.getDetailViewModel().mutableItems.getValue());
        noAd.removeIf(item -> item instanceof NativeAdItem);
        activity.getDetailViewModel().mutableItems.setValue(noAd);
        PackThemeManager.INSTANCE.loadAd(activity);
        assertFalse(activity.getDetailViewModel().mutableItems.getValue().stream().anyMatch(item -> item instanceof NativeAdItem));
    }

    @Test
    public void downloadFollowsProgressThenApplyOpensTryoutAndFinishes() throws Exception {
        ThemeDetailStyle2Activity activity = open("toxic_green");
        views(activity).tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeDetailDialogs dialog = (ThemeDetailDialogs) activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog");
        assertEquals(View.VISIBLE, dialog.binding.flDownload.getVisibility());
        // A second start while the dialog shows moves that dialog on rather than stacking another.
        activity.startDownload();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every ThemeDetailDialogs fragment, tagged or not, so a second stacked dialog of
        // any tag fails the check.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ThemeDetailDialogs).count());
        // Completion updates the page, which shows 100% and Apply, and also the status text of the
        // dialog that is already open.
        download(activity, DownloadStatus.DOWNLOADED);
        assertEquals("100%", views(activity).tvDownloadPercent.getText().toString());
        assertEquals("Apply", views(activity).tvAction.getText().toString());
        assertEquals("Download successful", dialog.binding.tvStatus.getText().toString());

        // Applying from the dialog opens try-out for this theme's package and finishes the page.
        dialog.binding.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertAppliedInTryout(activity, "theme.pack.toxic_green");
    }

    @Test
    public void downloadFailureShowsTheFailedToast() throws Exception {
        ThemeDetailStyle2Activity activity = open("neon_skull");
        views(activity).tvAction.performClick();
        // Stopping the content server after the click but before the service runs makes the
        // download fail. It ends NOT_DOWNLOADED and shows the failed toast.
        content.server.stop();
        download(activity, DownloadStatus.NOT_DOWNLOADED);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyARewardedUnlockAdUnlocksAndStartsTheDownload() throws Exception {
        ThemeDetailStyle2Activity activity = open("midnight_bones");
        ThemeDetailStyle2Binding views = views(activity);
        assertEquals(View.VISIBLE, views.flUnlock.getVisibility());
        // Without a granted reward the unlock button stays and no download service is queued.
        views.btnUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, views.btnUnlock.getVisibility());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        // With a reward granted, the same click marks the theme unlocked and queues the download,
        // which then completes.
        AdLoaderManager.grantNextReward();
        views.btnUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Theme unlocked", views.tvThemeStatus.getText().toString());
        download(activity, DownloadStatus.DOWNLOADED);
    }

    @Test
    public void eachStatusShowsItsControls() throws Exception {
        ThemeDetailStyle2Activity activity = open("neon_skull");
        ThemeDetailStyle2Binding views = views(activity);
        // Indexed by ordinal, so the array holds one entry per DownloadStatus in declaration
        // order. Adding or reordering a status needs a matching entry here.
        String[] expected = {"apply", "apply", "download", "progress", "unlock", "download"};
        for (DownloadStatus status : DownloadStatus.values()) {
            // Both frames are hidden before each status is set, so the check sees only what that
            // status turns on.
            views.flDownload.setVisibility(View.GONE);
            views.flUnlock.setVisibility(View.GONE);
            activity.getDetailViewModel().mutableDownloadStatus.setValue(status);
            // A visible unlock frame wins over the progress frame. With neither shown, the
            // lowercased action label names the control, and the status name serves as the failure
            // message.
            String shown = views.flUnlock.getVisibility() == View.VISIBLE ? "unlock"
                    : views.flDownload.getVisibility() == View.VISIBLE ? "progress" : views.tvAction.getText().toString().toLowerCase();
            assertEquals(status.name(), expected[status.ordinal()], shown);
        }
    }
}

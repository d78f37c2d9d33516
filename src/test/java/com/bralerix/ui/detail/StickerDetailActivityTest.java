/*
 * Drives the sticker detail screen under Robolectric against a local content server. It checks
 * which single action button each lock state shows, and what download, rewarded unlock, apply,
 * close, share and back do. Every page is built through open or the shared launch helper, which
 * registers its controller so that the shared closeAll in stop destroys it afterwards. The start
 * step makes this app's keyboard the enabled and default input method, which the download and
 * unlock paths need; the last test overrides that to reach keyboard setup instead. Asynchronous
 * work is awaited by polling the visible button label with Wait.until.
 */
package com.bralerix.ui.detail;

import static com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2ActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralerix.data.model.sticker.Lock;
import com.bralerix.data.model.sticker.StickerItem;
import com.bralerix.data.model.sticker.StickerResItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.ui.themes.detail.ThemeDetailDialogs;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2ActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ads.AdLoaderManager;
import databinding.ActivityStickerDetailBinding;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailActivityTest {
    /**
     * Application context used to build intents and to reach system services and secure settings.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Serves the pack JSON and the sticker files that ApiClient requests in every test.
     */
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Before
    public void start() throws Exception {
        String ime = "com.android.inputmethod.latin.LatinIME";
        // Makes this package's LatinIME the only enabled input method and, on the next line, the
        // default one, so the screen treats the keyboard as set up. The default entry must be
        // package + "/" + class to match that enabled entry.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), ime, "K", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + ime);
    }

    @After
    public void stop() {
        // Destroys every activity that this test opened through the shared launch helper.
        ThemeDetailStyle2ActivityTest.closeAll();
    }

    /**
     * Loads the skull pack from the content server and rebuilds it with only the lock replaced, so
     * one fixture covers every lock state. The added flag marks the pack as already downloaded.
     */
    private StickerDetailActivity open(Lock lock, boolean added) throws Exception {
        StickerItem s = StickerItem.fromJson(ApiClient.getJson("api/stickers/skull_pack.json"));
        StickerItem item = new StickerItem(s.getKey(), s.getTitle(), s.getThumbUrl(), s.getDownloadUrl(), lock, s.getStickerContent());
        return launch(StickerDetailActivity.class, new Intent(app, StickerDetailActivity.class)
                .putExtra("extra_sticker_res", new StickerResItem(item, added)));
    }

    /**
     * Returns the label of the first visible button among Download, Unlock and Apply. If none is
     * visible it returns "progress" while the percent bar shows, else "none". The checks assume
     * that at most one button is visible at a time.
     */
    private static String button(StickerDetailActivity activity) {
        ActivityStickerDetailBinding b = activity.getBinding();
        for (TextView v : new TextView[] {b.tvDownload, b.tvUnlock, b.tvApply}) {
            if (v.getVisibility() == View.VISIBLE) return v.getText().toString();
        }
        return b.pbDownloadPercent.getVisibility() == View.VISIBLE ? "progress" : "none";
    }

    @Test
    public void opensWithThePackAndTheButtonOfItsState() throws Exception {
        // Lock(1) not yet added shows Unlock, Lock(2) shows Download, and an added pack shows
        // Apply whatever its lock. A null lock shows no action at all.
        StickerDetailActivity activity = open(new Lock(1), false);
        assertEquals("Skull Pack", activity.getBinding().tvTitle.getText().toString());
        assertEquals(3, activity.getBinding().rvList.getAdapter().getItemCount());
        assertEquals("Unlock", button(activity));
        assertEquals("Download", button(open(new Lock(2), false)));
        assertEquals("Apply", button(open(new Lock(1), true)));
        assertEquals("none", button(open(null, false)));
    }

    @Test
    public void downloadShowsProgressInBarAndDialogThenApply() throws Exception {
        StickerDetailActivity activity = open(new Lock(0), false);
        activity.getBinding().tvDownload.performClick();
        // The download runs to completion only because start set up the keyboard. The same dialog,
        // found by its tag, then reports full progress next to the page's bar.
        Wait.until(10000, () -> "Apply".equals(button(activity)));
        ThemeDetailDialogs dialog = (ThemeDetailDialogs) activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog");
        assertEquals(100, activity.getBinding().pbDownloadPercent.getProgress());
        assertEquals(100, dialog.binding.pbProgress.getProgress());
        assertEquals("Download successful", dialog.binding.tvStatus.getText().toString());
    }

    @Test
    public void onlyARewardedAdUnlocksAndDownloads() throws Exception {
        StickerDetailActivity activity = open(new Lock(1), false);
        activity.getBinding().tvUnlock.performClick();
        Wait.until(10000, () -> activity.getSupportFragmentManager().findFragmentByTag("UnlockDialog") != null);
        ThemeDetailDialogs dialog = (ThemeDetailDialogs) activity.getSupportFragmentManager().findFragmentByTag("UnlockDialog");
        // Without a granted reward the click changes nothing lasting: the dialog's unlock button
        // stays and the page still offers Unlock.
        dialog.binding.tvUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.binding.tvUnlock.getVisibility());
        assertEquals("Unlock", button(activity));
        // A load that fails puts the unlock button back.
        AdLoaderManager.failNextLoad();
        dialog.binding.tvUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.binding.tvUnlock.getVisibility());
        // Only once a reward is granted does the same click unlock and download, ending on Apply
        // with the success text in that same dialog.
        AdLoaderManager.grantNextReward();
        dialog.binding.tvUnlock.performClick();
        Wait.until(10000, () -> "Apply".equals(button(activity)));
        assertEquals("Download successful", dialog.binding.tvStatus.getText().toString());
    }

    @Test
    public void failedDownloadClosesTheDialogWithItsToastAndShowsDownloadAgain() throws Exception {
        StickerItem s = StickerItem.fromJson(ApiClient.getJson("api/stickers/skull_pack.json"));
        // Same pack, but with a download path other than its own, which this test expects to fail.
        StickerItem gone = new StickerItem(s.getKey(), s.getTitle(), s.getThumbUrl(), "files/stickers/gone.zip", new Lock(0), s.getStickerContent());
        StickerDetailActivity activity = launch(StickerDetailActivity.class, new Intent(app, StickerDetailActivity.class)
                .putExtra("extra_sticker_res", new StickerResItem(gone, false)));
        activity.getBinding().tvDownload.performClick();
        // After the failure the page goes back to Download. Idling the looper lets the dialog's
        // dismissal finish before the test checks that the dialog is gone and the failure toast
        // showed.
        Wait.until(10000, () -> "Download".equals(button(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog"));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyOpensTryoutAndCloseShareBackFinish() throws Exception {
        StickerDetailActivity activity = open(new Lock(1), true);
        activity.getBinding().tvApply.performClick();
        // Apply opens the try-out screen with type 9 and finishes this page. Close, share and back
        // each finish their own fresh page that has no lock.
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());
        StickerDetailActivity closed = open(null, false), shared = open(null, false), back = open(null, false);
        closed.getBinding().ivClose.performClick();
        shared.getBinding().ivShare.performClick();
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(closed.isFinishing() && shared.isFinishing() && back.isFinishing());
    }

    @Test
    public void withoutKeyboardSetupActionsOpenSetup() throws Exception {
        // Points the default input method at another keyboard, overriding start, so the page
        // counts as not set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        StickerDetailActivity activity = open(new Lock(0), false);
        activity.getBinding().tvDownload.performClick();
        // Download then opens the keyboard setup screen, carrying a bundle extra, instead of
        // downloading, and the button stays Download.
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertTrue(setup.getComponent().getClassName().endsWith("SetupKeyboardActivity") && setup.hasExtra("extra_bundle"));
        assertEquals("Download", button(activity));
    }
}

/*
 * Drives the theme detail activity under Robolectric against a local content server rule, opening
 * it with the intent a store row builds: detailsType 0 gives the plain DetailActivityView binding,
 * 1 the DetailFullActivityView. Downloads are finished by the shared runDownload helper, and
 * Wait.until holds each step until an asynchronous view change has happened.
 */
package app.download;

import static com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2ActivityTest.assertAppliedInTryout;
import static com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2ActivityTest.runDownload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralerix.data.net.ApiClient;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2ActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.keyboard.home.ThemePageFragment;
import testing.ContentServerRule;
import testing.Wait;
import theme.KeyboardSettingsHolder;

/** The theme detail screen behind DetailViewBinding, opened as a store row opens it, in each of its layouts. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewBindingTest {
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @After
    public void stop() {
        // Closes every activity the shared launch helper started, so none lasts into the next
        // test.
        ThemeDetailStyle2ActivityTest.closeAll();
        // The next test has empty files again: the packs downloaded here are forgotten.
        KeyboardSettingsHolder.Holder.INSTANCE.onPackThemeDownloaded();
    }

    /**
     * Both tests open the same theme key and package; only detailsType differs, and it picks the
     * layout.
     */
    private static ThemeDetailActivity open(int detailsType) {
        return ThemeDetailStyle2ActivityTest.launch(ThemeDetailActivity.class, ThemePageFragment.detailIntent(
                RuntimeEnvironment.getApplication(), "neon_skull", "theme.pack.neon_skull", detailsType));
    }

    @Test
    public void plainLayoutLoadsDownloadsWithProgressThenAppliesInTryout() throws Exception {
        ThemeDetailActivity activity = open(0);
        DetailViewBinding.DetailActivityView view = (DetailViewBinding.DetailActivityView) activity.getBinding();
        Wait.until(10000, () -> "Neon Skull".contentEquals(view.binding.nameTV.getText()));
        // Resetting first means the visibilities checked next come from the download click, not
        // from the page's loading.
        view.resetDownloadViews();
        assertEquals(View.GONE, view.binding.ivDownloadComplete.getVisibility());
        view.binding.tvDownload.performClick();
        assertEquals(View.VISIBLE, view.binding.pbDownloadPercent.getVisibility());
        runDownload(activity);
        Wait.until(10000, () -> view.binding.tvAction.getVisibility() == View.VISIBLE);
        // Three values joined so one assert reports all: the percent text, then loadingBar at 8
        // (View.GONE) and ivDownloadComplete at 0 (View.VISIBLE).
        assertEquals("100% 8 0", view.binding.tvDownloadPercent.getText() + " " + view.binding.loadingBar.getVisibility()
                + " " + view.binding.ivDownloadComplete.getVisibility());

        view.binding.tvAction.performClick();
        assertAppliedInTryout(activity, "theme.pack.neon_skull");
    }

    @Test
    public void fullLayoutRetriesAfterNetworkErrorThenShowsAFailedDownloadAndCloses() throws Exception {
        // A base URL under missing/ makes the first detail load fail and shows the error view; the
        // real URL is restored before retrying.
        ApiClient.setBaseUrl(content.server.getBaseUrl() + "missing/");
        ThemeDetailActivity activity = open(1);
        DetailViewBinding.DetailFullActivityView view = (DetailViewBinding.DetailFullActivityView) activity.getBinding();
        Wait.until(10000, () -> view.binding.viewDetailStatus.errorView.getVisibility() == View.VISIBLE);
        ApiClient.setBaseUrl(content.server.getBaseUrl());
        view.binding.viewDetailStatus.retryView.performClick();
        Wait.until(10000, () -> "Download".contentEquals(view.binding.tvAction.getText()));
        assertEquals("Ivy Marsh", view.binding.nameTV.getText().toString());

        view.binding.tvAction.performClick();
        // The action button hides as soon as the download starts.
        assertEquals(View.GONE, view.binding.tvAction.getVisibility());
        // Stopping the server mid-flow makes the download fail, which must show the failure toast
        // and bring back the Download label.
        content.server.stop();
        runDownload(activity);
        Wait.until(10000, () -> view.binding.tvAction.getVisibility() == View.VISIBLE);
        assertEquals("Download failed Download", ShadowToast.getTextOfLatestToast() + " " + view.binding.tvAction.getText());
        view.binding.closeIV.performClick();
        assertTrue(activity.isFinishing());
    }
}

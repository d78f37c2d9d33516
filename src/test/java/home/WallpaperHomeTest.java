/*
 * Robolectric tests drive the wallpaper tab of MainActivity against the content served by
 * ContentServerRule. They check the header buttons, the category tabs built from server data, the
 * error-then-retry path, opening a wallpaper's detail screen and the partner icon. Most tests go
 * through page(), which opens tab 1, drains the main looper, finds the fragment tagged "f1" and
 * polls until its pager adapter holds pages. Analytics are read back from EventSink through
 * last(), so each test must begin with an empty sink.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.net.ApiClient;
import com.bralerix.ui.PartnerWebPageActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.weiget.ScrollHiddenBehavior;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics.EventSink;
import app.wallpaper.home.WallpaperHomeFragment;
import databinding.WallpaperHomeBinding;
import config.ThemeConfig;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHomeTest {
    /**
     * Serves the test content; errorThenRetryLoads builds both a failing and a working base URL
     * from content.server.getBaseUrl().
     */
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Before
    public void pointClient() {
        // Puts "appluck_config" to a known value before every test, so the partner icon test does
        // not depend on whatever an earlier test left in ThemeConfig.
        ThemeConfig.INSTANCE.put("appluck_config", "0");
        // Clearing here keeps last() from returning an event recorded by an earlier test.
        EventSink.clear();
    }

    /**
     * Set by page() or by errorThenRetryLoads, and read through shadowOf(main) to see which
     * activity a click started.
     */
    private MainActivity main;

    private WallpaperHomeFragment page() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(1, false);
        // The tab switch commits its fragment asynchronously, so the main looper is drained first;
        // without it findFragmentByTag("f1") returns null.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperHomeFragment page = (WallpaperHomeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // Categories arrive over the network, so the method polls for up to 5000 ms until the
        // pager has at least one page.
        Wait.until(5000, () -> page.homePagerAdapter.getItemCount() > 0);
        return page;
    }

    @Test
    public void headerShowsWallpaperAndButtonsWork() throws Exception {
        WallpaperHomeBinding binding = page().binding;
        // The header image loads asynchronously, so the test waits for a drawable before it clicks
        // anything.
        Wait.until(5000, () -> binding.wallpaperIV.getDrawable() != null);
        binding.appMore.performClick();
        // getNextStartedActivity consumes the intent it returns, so the later check on the apply
        // button sees only the activity started by that click.
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The keyboard is not set up here: apply opens the setup screen first.
        binding.applyTV.performClick();
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The click is still logged as "wallpaper_page/apply_click", even though the setup screen
        // opened in place of the apply action.
        assertEquals("wallpaper_page/apply_click", last().category + "/" + last().action);
    }

    @Test
    public void tabsFromServerAndTabClickLogs() throws Exception {
        WallpaperHomeBinding binding = page().binding;
        // After a successful load the status view (loading, error, retry) is hidden as a whole.
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
        // One tab per pager page.
        assertEquals(binding.viewPager2.getAdapter().getItemCount(), binding.tabLayout.getTabCount());
        // The title is read from the tab's custom view before the click, because it becomes the
        // tab parameter of the expected event.
        String title = ((TextView) binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_content)).getText().toString();
        binding.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, binding.viewPager2.getCurrentItem());
        // The whole Entry string is compared, in the form "category/action {key=value}".
        assertEquals("wallpaper_page/tab_click {tab=" + title + "}", last().toString());
    }

    @Test
    public void errorThenRetryLoads() throws Exception {
        // The content is requested under a path that does not exist, so the category load fails
        // and no tabs are created.
        ApiClient.setBaseUrl(content.server.getBaseUrl() + "missing/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTab(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperHomeFragment page = (WallpaperHomeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        Wait.until(5000, () -> page.binding.categoryStatusView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(0, page.binding.tabLayout.getTabCount());
        // The working base URL is restored before the retry click, so that the retry's request
        // succeeds.
        ApiClient.setBaseUrl(content.server.getBaseUrl());
        page.binding.categoryStatusView.retryView.performClick();
        // The retry click switches to the loading view at once, before the new request has
        // finished.
        assertEquals(View.VISIBLE, page.binding.categoryStatusView.loadingView.getVisibility());
        Wait.until(5000, () -> page.homePagerAdapter.getItemCount() > 0);
        assertEquals(View.GONE, page.binding.categoryStatusView.getVisibility());
    }

    @Test
    public void wallpaperOpensDetailOnIt() throws Exception {
        WallpaperHomeFragment page = page();
        // A second drain lets the pager's child fragment create its view.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child fragment's root view is the wallpaper grid itself.
        RecyclerView grid = (RecyclerView) page.getChildFragmentManager().getFragments().get(0).getView();
        // Without a layout pass the grid has no bound holders, and
        // findViewHolderForAdapterPosition would return null.
        MainScreenTest.layOut(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The wallpaper at adapter position 1 in the test content has the key "skull_rain", and it
        // is passed to the detail screen as a Parcelable extra.
        assertEquals("skull_rain", ((Wallpaper) detail.getParcelableExtra("wallpaper")).getKey());
        // After a refresh, a row tapped before the next layout has no position and opens nothing.
        grid.getAdapter().notifyDataSetChanged();
        // The same row is clicked again after the refresh; null works as the check because the
        // earlier intent was already consumed.
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void partnerIconShowsWithBehaviorAndOpensPartnerPage() throws Exception {
        WallpaperHomeBinding binding = page().binding;
        // The partner entry appears only after an asynchronous step, so the test waits for it to
        // become visible.
        Wait.until(5000, () -> binding.ivPartnerEntry.getVisibility() == View.VISIBLE);
        // The cast throws if the attached behavior is of another type, so this checks both that a
        // behavior is attached and that it is a ScrollHiddenBehavior.
        assertNotNull((ScrollHiddenBehavior) ((CoordinatorLayout.LayoutParams) binding.ivPartnerEntry.getLayoutParams()).getBehavior());
        binding.ivPartnerEntry.performClick();
        assertEquals(PartnerWebPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wallpaper_page/appluck_click", last().category + "/" + last().action);
    }

    private static EventSink.Entry last() {
        // Returns the newest recorded event; it throws IndexOutOfBoundsException if nothing has
        // been logged since the sink was cleared.
        return EventSink.recent().get(EventSink.recent().size() - 1);
    }
}

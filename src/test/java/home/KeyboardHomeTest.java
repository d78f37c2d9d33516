/*
 * Robolectric tests of the main screen's first page, the keyboard home fragment, against the
 * server that ContentServerRule provides. Each test builds MainActivity and finds the page by the
 * tag f0, which ViewPager2's FragmentStateAdapter gives the fragment with item id 0. It then waits
 * in real time through Wait.until for the server-driven tabs to arrive. Taps are checked through
 * the intent MainActivity starts next and through the last EventSink entry. The main field is set
 * by page(), so page() runs before any started-activity check.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.sticker.StickerResItem;
import com.bralerix.data.net.ApiClient;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.PartnerWebPageActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import analytics.EventSink;
import app.keyboard.home.KeyboardHomeFragment;
import app.promo.RedeemDialogFragment;
import databinding.KeyboardHomeBinding;
import tab.TabConfig;
import config.ThemeConfig;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHomeTest {
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Before
    public void pointClient() {
        // The flag that gates the partner icon is opened for every test; the closed-gate test
        // overwrites it with 0 before building the page.
        ThemeConfig.INSTANCE.put("appluck_theme_config", "1");
        // Cleared so last() sees only this test's events.
        EventSink.clear();
    }

    /**
     * Set by page(), or by a test that builds the activity itself; the started-activity checks
     * read it.
     */
    private MainActivity main;

    private KeyboardHomeFragment page() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyboardHomeFragment page = (KeyboardHomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits up to 5000 ms of real time for the tabs fetched from the server to fill the pager
        // adapter.
        Wait.until(5000, () -> page.homePagerAdapter.getItemCount() > 0);
        return page;
    }

    @Test
    public void tabsComeFromServerAndTabClickCollapsesAndLogs() throws Exception {
        KeyboardHomeFragment page = page();
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page);
        // Once loading is done, the status view is hidden and the server's three tabs show, the
        // second one titled New. Before any scroll, the strip has a gradient background.
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals("New", tabText(binding, 1).getText());
        assertTrue(binding.tabLayout.getBackground() instanceof GradientDrawable);
        // Clicking the tab view moves the pager and logs the tab; the log entry is compared in its
        // category/action {params} text form.
        binding.tabLayout.getTabAt(1).view.performClick();
        assertEquals(1, binding.viewPager2.getCurrentItem());
        assertEquals("keyboard_page/tab_click {tab=New}", last().toString());
        // The selected tab takes the first colour of TabConfig's pair, and unselected tabs take
        // the second.
        assertEquals(TabConfig.textColors().getFirst().intValue(), tabText(binding, 1).getCurrentTextColor());
        assertEquals(TabConfig.textColors().getSecond().intValue(), tabText(binding, 0).getCurrentTextColor());
        // The app bar collapses: the tab strip takes the collapsed colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getColor(R.color.neon_bg_color), ((ColorDrawable) binding.tabLayout.getBackground()).getColor());
    }

    @Test
    public void loadingThenErrorThenRetryLoads() throws Exception {
        // Pointing the client at a path the server does not serve makes the category request fail.
        // page() is bypassed because its wait for tabs would never end.
        ApiClient.setBaseUrl(content.server.getBaseUrl() + "missing/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyboardHomeFragment page = (KeyboardHomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page);
        Wait.until(5000, () -> binding.categoryStatusView.errorView.getVisibility() == View.VISIBLE);
        // In the error state, loading is hidden and no tabs were added.
        assertEquals(View.GONE, binding.categoryStatusView.loadingView.getVisibility());
        assertEquals(0, binding.tabLayout.getTabCount());
        // The good base URL is restored before retrying, or the retry would fail too.
        ApiClient.setBaseUrl(content.server.getBaseUrl());
        binding.categoryStatusView.retryView.performClick();
        // Retry switches to loading and hides the error at once, before any network result.
        assertEquals(View.VISIBLE, binding.categoryStatusView.loadingView.getVisibility());
        assertEquals(View.GONE, binding.categoryStatusView.errorView.getVisibility());
        // Then the three tabs arrive and the whole status view hides.
        Wait.until(5000, () -> page.homePagerAdapter.getItemCount() == 3);
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
    }

    @Test
    public void pageListsThemesAndThemeOpensDetail() throws Exception {
        KeyboardHomeFragment page = page();
        // Idling runs the pending fragment transactions, so the tab's child fragment and its list
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) page.getChildFragmentManager().getFragments().get(0).getView();
        // RecyclerView makes view holders only after measure and layout, so
        // findViewHolderForAdapterPosition needs this first.
        MainScreenTest.layOut(list);
        // The preview card, the title, three themes and a native ad.
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 5 uses the native ad layout as its view type.
        assertEquals(R.layout.native_ad_item, list.getAdapter().getItemViewType(5));
        // Position 3 opens the second-style detail screen and passes the theme key.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity", detail.getComponent().getClassName());
        assertEquals("toxic_green", detail.getStringExtra("key"));
        // A row that carries the server's "theme_details_type" opens the detail screen in that layout.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        detail = shadowOf(main).getNextStartedActivity();
        // Class name and extra are joined so one assertion reports both; a -1 would show that the
        // extra was missing.
        assertEquals(ThemeDetailActivity.class.getName() + " 1", detail.getComponent().getClassName() + " "
                + detail.getIntExtra("theme_details_type", -1));
    }

    @Test
    public void applyOpensSetupUntilKeyboardIsSetUpThenTryout() throws Exception {
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page());
        // Apply, pressed before any keyboard setup, starts the setup screen and logs apply_click.
        binding.applyV.performClick();
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("keyboard_page/apply_click", last().category + "/" + last().action);
        // The user finishes the setup: back on the page, the try-out screen opens.
        Context context = main.getApplicationContext();
        // The enabled list plus a default input method in the package/.Class short form is what a
        // finished setup looks like.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(context.getPackageName(), "LatinIME", "Keyboard", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, context.getPackageName() + "/.LatinIME");
        shadowOf(main).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With the keyboard set up, tapping the preview container also opens try-out, now logged
        // as preview_click. getNextStartedActivity consumes intents in start order, so each check
        // sees the next one.
        binding.KeyboardContainer.performClick();
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("keyboard_page/preview_click", last().category + "/" + last().action);
    }

    @Test
    public void moreOpensSettingsAndDiyOpensCustomize() throws Exception {
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page());
        // The more button opens the settings screen, while the DIY button switches the main pager
        // to item 2.
        binding.appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        binding.diyFloatAction.performClick();
        assertEquals(2, main.pager.getCurrentItem());
    }

    @Test
    public void partnerIconShowsWhenGateOpenAndOpensPartnerPage() throws Exception {
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page());
        // The icon appears asynchronously, so the test waits up to 5 s for it.
        Wait.until(5000, () -> binding.ivPartnerEntry.getVisibility() == View.VISIBLE);
        binding.ivPartnerEntry.performClick();
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(PartnerWebPageActivity.class.getName(), partner.getComponent().getClassName());
        // The partner page receives a URL under the content server's files path.
        assertEquals(content.server.getBaseUrl() + "files/partner.html", partner.getStringExtra("extra_url"));
    }

    @Test
    public void partnerIconStaysHiddenWhenGateClosed() throws Exception {
        // Closed before page() builds the activity, so the page reads 0.
        ThemeConfig.INSTANCE.put("appluck_theme_config", "0");
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page());
        // A hidden icon gives nothing to wait for, so a short real sleep lets background work
        // finish and the main looper is then drained before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.ivPartnerEntry.getVisibility());
    }

    /** The "New" tab's rows: the sticker pack, the sound, more apps, then themes. */
    private RecyclerView newTab() throws Exception {
        KeyboardHomeFragment page = page();
        KeyboardHomeBinding binding = KeyboardHomeFragment.requireBinding(page);
        // Selecting the New tab starts the pager's move; a second of looper time lets it settle.
        binding.tabLayout.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Laying out the ViewPager2 makes it create the fragment for the new position, and the
        // idle commits it.
        MainScreenTest.layOut(binding.viewPager2);
        shadowOf(Looper.getMainLooper()).idle();
        // The child fragment is found by f plus the adapter's item id for position 1, the tag
        // FragmentStateAdapter uses.
        RecyclerView list = (RecyclerView) page.getChildFragmentManager().findFragmentByTag("f" + page.homePagerAdapter.getItemId(1)).getView();
        MainScreenTest.layOut(list);
        return list;
    }

    @Test
    public void stickerRowOpensThePackPage() throws Exception {
        // Row 0 is the sticker pack. The detail screen starts asynchronously, so the test waits
        // for it before consuming the intent.
        newTab().findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(5000, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sticker = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), sticker.getComponent().getClassName());
        // The parcelled pack carries the server's title and its three sticker configs, and is not
        // yet added.
        StickerResItem pack = sticker.getParcelableExtra("extra_sticker_res");
        assertEquals("Skull Pack", pack.getRes().getTitle());
        assertEquals(3, pack.getRes().getStickerContent().getStickerConfigs().size());
        assertFalse(pack.isAdded());
    }

    @Test
    public void soundRowOpensTheSoundPage() throws Exception {
        // Row 1 opens the sound page with the sound's key.
        newTab().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent sound = shadowOf(main).getNextStartedActivity();
        assertEquals(SoundContentActivity.class.getName(), sound.getComponent().getClassName());
        assertEquals("skull_sound", sound.getStringExtra("key"));
    }

    @Test
    public void moreAppsRowShowsTheMoreAppsDialog() throws Exception {
        // Row 2 shows the redeem dialog on the activity's fragment manager; the idle commits that
        // transaction before the lookup.
        newTab().findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("redeem") instanceof RedeemDialogFragment);
    }

    private static TextView tabText(KeyboardHomeBinding binding, int index) {
        // Each tab uses a custom view whose text sits in tv_tab_content.
        return binding.tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_tab_content);
    }

    private static EventSink.Entry last() {
        // Newest entry; get(-1) throws if nothing was logged since the clear.
        return EventSink.recent().get(EventSink.recent().size() - 1);
    }
}

/*
 * Robolectric tests of the app's entry path and of the main screen's other pages. They cover the
 * splash with and without network or a link, the bottom bar, the downloaded and customized theme
 * pages, the partner web page, the exit dialog on back and the redeem dialog. Splash tests advance
 * the main looper by two seconds of simulated time so the splash's delayed work runs. Page tests
 * find each tab's fragment by its f-prefixed tag, lay its list out with layOut, which
 * KeyboardHomeTest also calls, and tap rows. Theme state goes through the KeyboardSettingsHolder
 * singleton, so theme files are written before it is notified.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.PartnerWebPageActivity;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import analytics.EventSink;
import app.promo.ExitAppDialogFragment;
import app.promo.RedeemDialogFragment;
import ads.AdLoaderHolder;
import splash.SplashActivity;
import theme.KeyboardSettingsHolder;
import themeitem.CustomTheme;
import viewmodel.DiyThemeSaveViewModelFactory;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Before
    public void pointClient() {
        // Cleared so last() and recent() show only this test's events.
        EventSink.clear();
    }

    @After
    public void forgetThemes() {
        // The holder outlives the test, so it is notified after every test that may have changed
        // it.
        KeyboardSettingsHolder.Holder.INSTANCE.notifyThemesChanged();
    }

    @Test
    public void splashOpensMainScreenAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash finish its progress and start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The loaded splash ad waits for the progress to end, then shows before the main screen opens.
        assertFalse("splash ad shown", AdLoaderHolder.INSTANCE.getManager().isLoaded());
        // The event log text must contain the splash_normal/show category and action.
        assertTrue(EventSink.recent().toString().contains("splash_normal/show"));
    }

    @Test
    public void offlineSplashSaysSoAndStillOpensMainScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash report offline; the toast appears during setup,
        // before any idling.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashLinkThatNoScreenHandlesOpensMainScreen() {
        // A link in the data extra whose scheme no screen handles falls back to the main screen.
        Intent start = new Intent().putExtra("data", "nowhere://page");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomEntriesSwitchTabsAndLogThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar is found as the parent of the keyboard entry.
        View bar = (View) main.findViewById(R.id.keyboardIV).getParent();
        View wallpaper = bar.findViewById(R.id.wallpaperIV);
        wallpaper.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Wallpaper switches the pager to 1 and marks its entry selected.
        assertEquals(1, main.pager.getCurrentItem());
        assertTrue(wallpaper.isSelected());
        bar.findViewById(R.id.myAppIV).performClick();
        // My app moves the pager to 3 at once and deselects wallpaper; the tab event is read after
        // idling and names the tab my download.
        assertEquals(3, main.pager.getCurrentItem());
        assertFalse(wallpaper.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main_page/tab_click", last().category + "/" + last().action);
        assertEquals("my download", last().params.get("tab"));
    }

    @Test
    public void myDownloadListsDownloadedThemesAndTapApplies() throws Exception {
        // A folder under files/themes with a theme.properties name line makes a downloaded pack;
        // the holder is notified after writing so it finds the pack.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "themes/theme.pack.test");
        pack.mkdirs();
        Files.write(new File(pack, "theme.properties").toPath(), "name=Test Pack\n".getBytes());
        KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
        registry.notifyThemesChanged();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myAppIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // f3 is the my-download page, and its list is the page root's first child.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("f3").getView()).getChildAt(0);
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The selected marker is hidden until the row is tapped; the tap makes the pack the active
        // keyboard theme.
        assertEquals(View.GONE, row.findViewById(R.id.selected).getVisibility());
        row.performClick();
        assertTrue(registry.isKeyboardActive("theme.pack.test"));
        // Laying out again rebinds the row so it shows the marker.
        layOut(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected).getVisibility());
    }

    @Test
    public void customizeListsSavedThemesAfterARestartAndCreateOpensTheDiyPage() {
        KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
        // The custom theme is given to the holder before MainActivity is built, so the new
        // activity has to read it back, as after a restart.
        registry.configThemePreviewTheme(new CustomTheme(8, "Mine"));
        registry.notifyThemesChanged();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.themeIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the customize page, child 0 is the saved-theme list and child 2 is the create button.
        ViewGroup page = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("f2").getView();
        layOut(page.getChildAt(0));
        assertEquals(1, ((RecyclerView) page.getChildAt(0)).getAdapter().getItemCount());
        page.getChildAt(2).performClick();
        Intent diy = shadowOf(main).getNextStartedActivity();
        assertEquals(DiyThemeSaveActivity.class.getName(), diy.getComponent().getClassName());
        // Create passes a fresh unsaved theme with the default DIY name; its timeStamp must exceed
        // the 8 given to the saved one.
        CustomTheme theme = (CustomTheme) diy.getSerializableExtra(DiyThemeSaveViewModelFactory.EXTRA_CUSTOM_THEME);
        assertEquals(main.getString(R.string.diy_new_theme_name), theme.name);
        assertTrue(theme.timeStamp > 8 && !theme.isSaved);
    }

    @Test
    public void extensionOpensPartnerPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The extension entry leaves the pager on 0, logs its tab name and starts the partner
        // page.
        main.findViewById(R.id.ivExtension).performClick();
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals("shareit", last().params.get("tab"));
        Intent page = shadowOf(main).getNextStartedActivity();
        // The started intent is replayed into a real PartnerWebPageActivity, whose title is the
        // web view's first sibling and which loads exactly the extra_url.
        PartnerWebPageActivity web = Robolectric.buildActivity(PartnerWebPageActivity.class, page).setup().get();
        assertEquals(main.getString(R.string.web_title_share_it), ((TextView) ((ViewGroup) web.webView.getParent()).getChildAt(0)).getText());
        assertEquals(page.getStringExtra("extra_url"), shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeLeaving() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Back shows the exit dialog; no dismisses it and the screen keeps running.
        main.getOnBackPressedDispatcher().onBackPressed();
        ExitAppDialogFragment dialog = exitDialog(main);
        ((TextView) dialog.getDialog().findViewById(R.id.noTV)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(exitDialog(main));
        assertTrue(!main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        dialog = exitDialog(main);
        // The back key closes the dialog as "no" does.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(exitDialog(main));

        main.getOnBackPressedDispatcher().onBackPressed();
        ((TextView) exitDialog(main).getDialog().findViewById(R.id.okTV)).performClick();
        // Only after ok is the screen finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void redeemDialogLoadsMoreAppsThenCloses() throws Exception {
        // A plain FragmentActivity is enough to host the dialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedeemDialogFragment dialog = new RedeemDialogFragment();
        // showNow commits at once, so getDialog is ready on the next line.
        dialog.showNow(host.getSupportFragmentManager(), "redeem");
        View root = dialog.getDialog().findViewById(R.id.contentLayout);
        // While the list loads, the progress bar shows and the list stays hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.loadingPB).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.listLayout).getVisibility());
        RecyclerView apps = root.findViewById(R.id.appsRV);
        // The adapter is set only once the list arrives, so its presence is what the test waits
        // for.
        Wait.until(5000, () -> apps.getAdapter() != null);
        assertEquals(View.GONE, root.findViewById(R.id.loadingPB).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ctaLayout).getVisibility());
        // The three apps of the server's list, then the banner of the dialog's ad placement.
        assertEquals(4, apps.getAdapter().getItemCount());
        assertEquals(R.layout.native_ad_item, apps.getAdapter().getItemViewType(3));
        // Close removes the fragment; the idle runs the removal before the lookup.
        dialog.getDialog().findViewById(R.id.closeIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("redeem"));
    }

    static void layOut(View list) {
        // Measures and lays out at an exact 1080 by 1920, so a RecyclerView binds the rows that
        // fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static ExitAppDialogFragment exitDialog(MainActivity main) {
        // Idles first so a pending show or dismiss transaction has run before the tag lookup; null
        // means no dialog is attached.
        shadowOf(Looper.getMainLooper()).idle();
        return (ExitAppDialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit_app");
    }

    private static EventSink.Entry last() {
        // get(-1) throws if nothing was logged since the clear.
        return EventSink.recent().get(EventSink.recent().size() - 1);
    }
}

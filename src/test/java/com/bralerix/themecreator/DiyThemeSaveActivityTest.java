/*
 * Launches DiyThemeSaveActivity under Robolectric with a CustomTheme in its intent and checks the
 * page's layout, apply, unlock, close and status-stream behavior against the
 * KeyboardSettingsHolder and PurchaseManager singletons, which outlive a single test and are
 * therefore reset before and after each. Every test uses its own stamp, and a theme with stamp n
 * is checked as keyboard theme custom_n, so tests never share a theme id. setUpKeyboard makes this
 * app's LatinIME the enabled and default input method, which lets Apply skip the setup guide.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ads.AdLoaderManager;
import analytics.EventSink;
import databinding.DiyThemeSaveBinding;
import kotlin.Unit;
import manager.PurchaseManager;
import theme.KeyboardSettingsHolder;
import themeitem.CustomTheme;
import viewmodel.DiyThemeSaveViewModel;
import viewmodel.DiyThemeSaveViewModelFactory;
import viewmodel.ThemeSaveState;

/** The DIY theme save page, started with the custom theme it saves. */
@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
    private final PurchaseManager purchases = PurchaseManager.INSTANCE;

    @Before
    public void reset() {
        registry.notifyThemesChanged();
    }

    @After
    public void noRemoveAds() {
        purchases.setRemoveAds(false);
    }

    /**
     * The sound key_click set here is what the unlock test later expects under key_sound.
     */
    private DiyThemeSaveActivity open(boolean saved, long stamp) {
        CustomTheme theme = new CustomTheme(stamp, "Mine");
        theme.isSaved = saved;
        theme.sound = "key_click";
        Intent intent = new Intent(app, DiyThemeSaveActivity.class)
                .putExtra(DiyThemeSaveViewModelFactory.EXTRA_CUSTOM_THEME, theme);
        // setup() takes the activity through create, start and resume, so the page is observing
        // its view model before the test acts.
        return Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
    }

    private static DiyThemeSaveBinding views(DiyThemeSaveActivity activity) {
        return activity.getBinding();
    }

    private void setUpKeyboard() {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registering LatinIME as enabled and as the default is the state in which the page treats
        // the keyboard as set up.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
    }

    private static boolean logged(String action) {
        return EventSink.recent().stream().anyMatch(e -> action.equals(e.action));
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null when nothing started or the intent names no component, as with a chooser.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    @Test
    public void pageShowsThePreviewTheUnlockControlsAndTheBanner() {
        DiyThemeSaveActivity activity = open(false, 1);
        View preview = views(activity).themePreview.getRoot();
        int margin = app.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        // Row 1 of the preview keyboard: child 0 carries a doubled left margin, child 1 the single
        // key margin, and child 8 a doubled right margin.
        ViewGroup row = (ViewGroup) ((ViewGroup) preview.findViewById(R.id.preview_keyboard)).getChildAt(1);
        assertEquals(margin * 2, margins(row.getChildAt(0)).leftMargin);
        assertEquals(margin, margins(row.getChildAt(1)).leftMargin);
        assertEquals(margin * 2, margins(row.getChildAt(8)).rightMargin);
        assertEquals(margin * 2, margins(preview.findViewById(R.id.preview_space)).bottomMargin);
        // For an unsaved theme the preview shows its tips and hides its addition view, and the
        // page offers Unlock instead of Apply.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_tips).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_addition).getVisibility());
        assertEquals(View.VISIBLE, views(activity).tvAdUnlock.getVisibility());
        assertEquals(View.GONE, views(activity).tvDiyThemeSaveApply.getVisibility());
        // One child in adContainer means the banner was added.
        assertEquals(1, views(activity).adContainer.getChildCount());
        assertTrue(logged("show"));
    }

    @Test
    public void applyMakesTheThemeCurrentOrGoesThroughSetupFirst() {
        DiyThemeSaveActivity activity = open(true, 2);
        assertEquals(View.VISIBLE, views(activity).tvDiyThemeSaveApply.getVisibility());
        views(activity).tvDiyThemeSaveApply.performClick();
        // With no keyboard set up, Apply first starts the setup activity for a result, and nothing
        // is applied yet.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertFalse(registry.isKeyboardActive("custom_2"));
        setUpKeyboard();
        // A RESULT_OK return after setUpKeyboard finishes the apply: custom_2 becomes active,
        // themeApplied turns true and the button shows diy_applied.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(registry.isKeyboardActive("custom_2"));
        assertEquals(Boolean.TRUE, activity.getViewModel().getThemeApplied().getValue());
        assertEquals(app.getString(R.string.diy_applied), views(activity).tvDiyThemeSaveApply.getText().toString());

        // After switching to the app's own theme, Apply makes the custom theme active again.
        registry.applyTheme(registry.findAppTheme(app.getPackageName()));
        views(activity).tvDiyThemeSaveApply.performClick();
        assertTrue(registry.isKeyboardActive("custom_2"));
        assertTrue(logged("apply_click"));
    }

    @Test
    public void unlockShowsTheAdOrTheAdFreePageAndOnlyARewardSavesTheTheme() {
        DiyThemeSaveActivity activity = open(false, 3);
        purchases.setRemoveAds(true);
        views(activity).tvAdUnlock.performClick();
        // With ad removal on, the tap is expected to leave a log under the PurchaseManager tag.
        assertFalse(ShadowLog.getLogsForTag("PurchaseManager").isEmpty());
        purchases.setRemoveAds(false);
        // The ad is ready, as the page's open-time preload leaves it: the tap shows it, unrewarded.
        purchases.loadAd(activity);
        DiyThemeSaveViewModel model = activity.getViewModel();
        views(activity).tvAdUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An ad shown without a reward is used up and leaves the theme unsaved in PURCHASE.
        assertFalse(purchases.isLoaded());
        assertEquals(ThemeSaveState.PURCHASE, model.getStateStatus().getValue());
        // With no ad ready the tap loads one rather than showing it, and Unlock stays visible.
        views(activity).tvAdUnlock.performClick();
        assertTrue(purchases.isLoaded());
        assertEquals(View.VISIBLE, views(activity).tvAdUnlock.getVisibility());
        // Marks the next shown ad as rewarded, so the following tap saves the theme.
        AdLoaderManager.grantNextReward();
        views(activity).tvAdUnlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, views(activity).tvAdUnlock.getVisibility());
        // The reward saves and applies the theme, writes its sound to key_sound in the
        // keyboard_settings preferences, and swaps Unlock for Apply.
        assertEquals(ThemeSaveState.APPLY, model.getStateStatus().getValue());
        assertTrue(model.getCustomTheme().isSaved);
        assertTrue(registry.isKeyboardActive("custom_3"));
        assertEquals("key_click", app.getSharedPreferences("keyboard_settings", 0).getString("key_sound", null));
        assertEquals(View.VISIBLE, views(activity).tvDiyThemeSaveApply.getVisibility());
        assertTrue(logged("success"));
    }

    @Test
    public void closeAndBackLeaveThePage() {
        DiyThemeSaveActivity unsaved = open(false, 4);
        // Closing an unsaved theme's page opens keyboard setup and finishes it.
        views(unsaved).ivDiyThemeSaveClose.performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), started(unsaved));
        assertTrue(unsaved.isFinishing());

        DiyThemeSaveActivity saved = open(true, 5);
        saved.getViewModel().getThemeApplied().setValue(true);
        // Back resets themeApplied to false and leaves for setup.
        saved.onBackPressed();
        assertEquals(Boolean.FALSE, saved.getViewModel().getThemeApplied().getValue());
        assertEquals(SetupKeyboardActivity.class.getName(), started(saved));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void applyingTheSavedThemeSharesItAndOpensTheTryout() {
        setUpKeyboard();
        DiyThemeSaveActivity shared = open(true, 6);
        views(shared).tvDiyThemeSaveApply.performClick();
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Drains every started intent; a chooser has no component, so its action is recorded in
        // place of a class name.
        for (Intent next; (next = shadowOf(shared).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        // The list is the failure message, so a failing run shows what did start.
        assertTrue(opened.toString(), opened.contains(Intent.ACTION_CHOOSER));
        assertTrue(opened.contains(TryoutKeyboardActivity.class.getName()));
        assertTrue(shared.isFinishing());
    }

    @Test
    public void statusStreamsDriveTheirHandlers() {
        DiyThemeSaveActivity activity = open(false, 7);
        DiyThemeSaveViewModel model = activity.getViewModel();
        // setValue calls the page's active observers at once on the main thread, so each effect is
        // asserted right after.
        model.getErrorStatus().setValue(true);
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        model.getErrorTypeStatus().setValue(R.string.download_failed);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // A progress value of 40 shows the loading indicator, and loadingStatus false hides it
        // again.
        model.getProgressStatus().setValue(40);
        assertEquals(View.VISIBLE, views(activity).loadingIV.getVisibility());
        model.getLoadingStatus().setValue(false);
        assertEquals(View.GONE, views(activity).loadingIV.getVisibility());
        model.getEventStatus().setValue("preview_click");
        assertTrue(logged("preview_click"));
        model.getUnlockStatus().setValue(Unit.INSTANCE);
        assertTrue(logged("unlock_click"));
        model.getNavigationStatus().setValue(false);
        assertEquals(SetupKeyboardActivity.class.getName(), started(activity));
        model.getCloseStatus().setValue(Unit.INSTANCE);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests that start the try-out screen the way its callers do: by package intent, by
 * type intent or by a hand-built intent. They then check its toolbar, the typing list, the preview
 * shown until setup is done, the rate dialog, keyboard-visibility detection and teardown. Every
 * test reaches the screen through open, which runs the activity through setup(), so it is created,
 * started and resumed before any assertion. Which theme is current lives in the shared
 * KeyboardSettingsHolder, so it carries across the several open calls inside one test.
 * setUpKeyboard must run before a setup result is delivered for the screen to find the keyboard
 * ready.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import analytics.EventSink;
import databinding.TryoutKeyboardBinding;
import keyboardlayout.LayoutHelper;
import theme.KeyboardSettingsHolder;
import theme.KeyboardSettingsHolderTest;
import testing.ContentServerRule;

/** The try-out page started as its callers start it. */
@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared holder: tests both drive it directly and read back what the screen did to it.
     */
    private final KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    @Before
    public void setUp() {
        // The holder outlives a single test, so it is notified before each one.
        registry.notifyThemesChanged();
    }

    private ActivityController<TryoutKeyboardActivity> open(Intent intent) {
        // setup() moves the activity through create, start and resume and makes it visible, so
        // views and the adapter exist on return. The controller is kept for tests that drive later
        // lifecycle steps.
        return Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
    }

    private TryoutKeyboardActivity open(String pkg) {
        // Builds the intent through the activity's own companion factory, with keyboard as the
        // source, and returns just the activity.
        return open(TryoutKeyboardActivity.Companion.buildPackageIntent(app, pkg, "keyboard")).get();
    }

    private static TryoutKeyboardBinding views(TryoutKeyboardActivity activity) {
        // Casts the activity's binding to this screen's generated binding type to reach its views.
        return (TryoutKeyboardBinding) activity.getBinding();
    }

    private static boolean logged(String action) {
        // True if any entry still held in EventSink.recent() has this action; category and
        // parameters are ignored.
        return EventSink.recent().stream().anyMatch(e -> action.equals(e.action));
    }

    private void setUpKeyboard() {
        // Makes the shadow input method manager report this app's LatinIME as the one enabled
        // input method.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        // DEFAULT_INPUT_METHOD takes the package/class component form; together with the enabled
        // list this is what a finished keyboard setup looks like to the screen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
    }

    @Test
    public void toolbarShowsTheThemeAndBackFinishes() throws IOException {
        TryoutKeyboardActivity own = open(app.getPackageName());
        assertEquals(app.getString(R.string.app_name), views(own).toolBar.getThemeName());
        assertNotNull(views(own).toolBar.themeLogo.getDrawable());

        // writePack returns the pack's folder; here only its name matters, and opening that
        // package shows the name as the toolbar title.
        KeyboardSettingsHolderTest.writePack(app, "theme.pack.try", "Try Pack");
        assertEquals("Try Pack", views(open("theme.pack.try")).toolBar.getThemeName());
        // Opening a theme that is not current applied it; an empty package shows the current theme.
        TryoutKeyboardActivity current = open("");
        assertEquals("Try Pack", views(current).toolBar.getThemeName());
        // A theme with no logo hides it; one with a logo shows it again, by its package or as the current theme.
        TryToolBarLayout bar = views(current).toolBar;
        assertEquals(View.GONE, bar.themeLogo.getVisibility());
        File folder = KeyboardSettingsHolderTest.writePack(app, "theme.pack.icon", "Icon Pack");
        // A 4 by 4 PNG named ic_icon.png in the pack folder gives that pack a logo.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "ic_icon.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The holder is notified after the file is written so the icon pack is found together with
        // its logo.
        registry.notifyThemesChanged();
        bar.showThemePackage("theme.pack.icon");
        assertEquals(View.VISIBLE, bar.themeLogo.getVisibility());
        // Switching back to the logo-less pack hides the logo again, so the VISIBLE check below
        // can only come from the current-theme path.
        bar.showThemePackage("theme.pack.try");
        registry.applyTheme(registry.findDownloadedTheme("theme.pack.icon"));
        bar.showThemePackage("");
        assertEquals(View.VISIBLE, bar.themeLogo.getVisibility());
        // An unknown package leaves the title empty and raises the not-installed toast.
        assertEquals("", views(open("no.such.theme")).toolBar.getThemeName());
        assertEquals(app.getString(R.string.tryout_theme_not_installed), ShadowToast.getTextOfLatestToast());

        // The back button finishes the screen and logs a back_click event.
        views(current).toolBar.backButton.performClick();
        assertTrue(current.isFinishing());
        assertTrue(logged("back_click"));
    }

    @Test
    public void listLoadsTitleThenItemsAndTheEditFieldTakesText() {
        TryoutKeyboardActivity activity = open(app.getPackageName());
        // Items load asynchronously, so the main looper is advanced in 100 ms steps at most 50
        // times. The wait gives up after 5 seconds of simulated time, and the count assertion then
        // fails with the real count.
        for (int i = 0; i < 50 && activity.adapter.getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, activity.adapter.getItemCount());
        // Item 0 is the title, whose time has a two-digit hour and minute such as 09:05; item 1 is
        // an ad row.
        assertTrue(((TryoutKeyboardTitle) activity.adapter.items.get(0)).getTime().matches("\\d\\d:\\d\\d"));
        assertTrue(activity.adapter.items.get(1) instanceof TryoutKeyboardAd);
        views(activity).etKeyboardTry.setText("hello");
        assertEquals("hello", views(activity).etKeyboardTry.getText().toString());
    }

    @Test
    public void previewShowsUntilSetUpThenTheThemeIsApplied() throws IOException {
        KeyboardSettingsHolderTest.writePack(app, "theme.pack.set", "Set Pack");
        TryoutKeyboardActivity activity = open("theme.pack.set");
        // setUpKeyboard has not run here, so the keyboard counts as not set up. The preview and
        // the activate prompt show, and the preview keyboard already wears the opened pack.
        assertEquals(View.VISIBLE, views(activity).previewLayout.getVisibility());
        assertEquals(View.VISIBLE, views(activity).activateText.getVisibility());
        assertEquals("Set Pack", views(activity).keyboardPreview.keyboardView.theme.themeName);

        views(activity).activateText.performClick();
        // The activate prompt starts setup for a result; the result below must be delivered
        // against this very intent.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        // Making the app's own theme current first means the final active check can only pass if
        // handling the setup result applies the opened pack.
        registry.applyTheme(registry.findAppTheme(app.getPackageName()));
        // Registered before the OK result arrives, so the screen sees a finished setup when it
        // handles it.
        setUpKeyboard();
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(View.GONE, views(activity).previewLayout.getVisibility());
        assertEquals(View.GONE, views(activity).activateText.getVisibility());
        assertTrue(registry.isKeyboardActive("theme.pack.set"));
    }

    @Test
    public void applyFromTheDetailPageMakesTheThemeCurrentOnceSetUp() throws IOException {
        setUpKeyboard();
        KeyboardSettingsHolderTest.writePack(app, "theme.pack.apply", "Apply Pack");
        // The intent is built by hand with the extras the detail page passes. With type 3 and the
        // keyboard already set up, the pack is current as soon as the screen opens and no preview
        // shows.
        Intent apply = new Intent(app, TryoutKeyboardActivity.class).putExtra("key_tryout_type", 3)
                .putExtra("key_package_name", "theme.pack.apply").putExtra("key_source", "keyboard");
        TryoutKeyboardActivity activity = open(apply).get();
        assertTrue(registry.isKeyboardActive("theme.pack.apply"));
        assertEquals(View.GONE, views(activity).previewLayout.getVisibility());
    }

    @Test
    public void rateDialogOpensOnceOnTheSecondKeyboardShow() {
        TryoutKeyboardActivity activity = open(app.getPackageName());
        // The first keyboard show opens no dialog; the second opens the rate dialog and logs
        // rate_dialog_show.
        activity.keyboardListener.onKeyboardShown();
        assertNull(ShadowDialog.getLatestDialog());
        activity.keyboardListener.onKeyboardShown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(logged("rate_dialog_show"));
        // After dismissal, two more shows open nothing new: exactly one dialog is ever shown.
        dialog.dismiss();
        activity.keyboardListener.onKeyboardShown();
        activity.keyboardListener.onKeyboardShown();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void keyboardShowsWhenTheVisibleFrameLosesAQuarterOfTheScreen() {
        // The root view reports this frame as its visible area, so the test sets the hidden height
        // by moving frame.bottom on a 1000 by 2000 root.
        Rect frame = new Rect(0, 0, 1000, 2000);
        View root = new View(app) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(frame);
            }
        };
        root.layout(0, 0, 1000, 2000);
        List<String> calls = new ArrayList<>();
        LayoutHelper helper = new LayoutHelper(root, 100);
        helper.listeners.add(new LayoutHelper.Listener() {
            public void onKeyboardShown() {
                calls.add("shown");
            }

            public void onKeyboardHidden() {
                calls.add("hidden");
            }
        });
        // A bottom of 1800 hides 200 of 2000 pixels, a tenth, so nothing fires.
        frame.bottom = 1800;
        helper.onGlobalLayout();
        // A bottom of 1200 hides 800, two fifths and more than a quarter, so shown fires once; the
        // repeated layout pass fires nothing more.
        frame.bottom = 1200;
        helper.onGlobalLayout();
        helper.onGlobalLayout();
        // A bottom of 1900 hides 100, a twentieth, so hidden fires; the list proves exactly one
        // shown and then one hidden.
        frame.bottom = 1900;
        helper.onGlobalLayout();
        assertEquals(List.of("shown", "hidden"), calls);
    }

    @Test
    public void exitHandlersAndBannerRun() {
        ActivityController<TryoutKeyboardActivity> controller =
                open(TryoutKeyboardActivity.Companion.buildTypeIntent(app, 9, "theme"));
        TryoutKeyboardActivity activity = controller.get();
        // One view in the ad container means the banner was placed during setup.
        assertEquals(1, views(activity).adContainer.getChildCount());
        // Pausing, resuming, finishing and destroying the screen must all complete without an
        // exception; only finishing is asserted.
        controller.pause().resume();
        activity.finish();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}

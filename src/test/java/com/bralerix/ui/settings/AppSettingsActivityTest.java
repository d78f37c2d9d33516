/*
 * Checks the app settings list. It has six rows in a fixed order, each with an icon, and the first
 * three send the user to keyboard setup until this keyboard is enabled and default. Once the
 * keyboard is set up, each row opens its own screen and logs an app_menu event. Keyboard settings
 * load only when the LatinIME service is created, so the tests create that service explicitly. The
 * list fills asynchronously and is then laid out at a fixed size, so each row's view holder exists
 * for the click helper.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import analytics.EventSink;
import settings.SettingsStore;
import databinding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AppSettingsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Clears the stored keyboard settings so that every test starts with them unloaded, which
        // the load-failed checks rely on.
        SettingsStore.INSTANCE.settingsValues = null;
        activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        list = ((SettingsBinding) activity.getBinding()).recyclerView;
        // Idles the main looper until the adapter has rows, giving up after five seconds of
        // wall-clock time.
        for (long end = System.currentTimeMillis() + 5000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed 1080 by 1920 measure and layout binds all six rows.
        // findViewHolderForAdapterPosition needs this, because a list that has never been laid out
        // has no child views.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks the row's item view and lets posted work run. It returns the next activity intent the
     * settings screen started, or null when it started none.
     */
    private Intent click(int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void setUpKeyboard() {
        // The same keyboard setup as the sticker tests: this package's LatinIME is the single
        // enabled input method and the default one.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
    }

    @Test
    public void listsSixRowsInOrder() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.nameTV)).getText().toString());
            assertTrue(((android.widget.ImageView) holder.itemView.findViewById(R.id.iconIV)).getDrawable() != null);
        }
        assertEquals(List.of("Personal dictionary", "Languages", "Preferences", "Feedback", "About", "Share"), titles);
    }

    @Test
    public void keyboardRowsOpenSetupFirst() {
        // With no keyboard set up, the dictionary, language and preferences rows all open the
        // setup screen, tagged with source settings.
        for (int row = 0; row < 3; row++) {
            Intent intent = click(row);
            assertEquals(SetupKeyboardActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("settings", intent.getBundleExtra("extra_bundle").getString("source"));
        }
    }

    @Test
    public void rowsOpenTheirScreensOnceSetUp() {
        setUpKeyboard();
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", click(0).getAction());
        // Language and preferences wait for the keyboard's settings.
        assertNull(click(1));
        assertNull(click(2));
        // The refused preferences click leaves the load-failed toast as the latest one.
        assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
        Robolectric.buildService(LatinIME.class).create(); // the keyboard service loads the keyboard settings
        assertEquals(LanguageChooserActivity.class.getName(), click(1).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(2).getComponent().getClassName());
        Intent mail = click(3);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email), mail.getDataString());
        assertEquals(AboutActivity.class.getName(), click(4).getComponent().getClassName());
        Intent share = click(5);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("theme: https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Collects the actions of every app_menu event recorded so far and compares only the last
        // seven, in order.
        List<String> items = new ArrayList<>();
        for (EventSink.Entry e : EventSink.recent()) if ("app_menu".equals(e.category)) items.add(e.action);
        assertEquals(List.of("personal_dictionary", "settings", "language", "settings", "feedback", "about", "share"),
                items.subList(items.size() - 7, items.size()));
    }

    /** The screen that the row opens, once the keyboard runs: the views in its content frame. */
    private ViewGroup openScreen(int row, Class<? extends Activity> screen) {
        // Sets up the keyboard and loads its settings, so the row opens its screen rather than
        // setup. The screen is then built from the exact intent captured, and the first child of
        // its content frame is returned.
        setUpKeyboard();
        Robolectric.buildService(LatinIME.class).create();
        Intent intent = click(row);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.titled_content);
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void languagesRowListsTheKeyboardsLanguagesAndChoosesOne() {
        RadioButton english = (RadioButton) openScreen(1, LanguageChooserActivity.class).getChildAt(0);
        assertEquals("English (United States)", english.getText().toString());
        // English shows as checked while no language is stored, that is, while getLanguage returns
        // null. Clicking it stores en_US.
        assertTrue(english.isChecked()); // in use until another is chosen
        assertNull(SettingsStore.INSTANCE.getLanguage());
        english.performClick();
        assertEquals("en_US", SettingsStore.INSTANCE.getLanguage());
    }

    @Test
    public void preferencesRowShowsTheKeyboardSettingsAndChangesThem() {
        // One-hand mode is switched on before opening, so its switch must start checked. Clicking
        // the first two switches flips each of them: sound ends enabled and one-hand ends off.
        SettingsStore.setOneHandMode(true);
        ViewGroup switches = openScreen(2, SettingsActivity.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < switches.getChildCount(); i++) titles.add(((TextView) switches.getChildAt(i)).getText().toString());
        assertEquals(List.of("Key sound", "One-hand", "Split"), titles);
        assertTrue(((CompoundButton) switches.getChildAt(1)).isChecked());
        switches.getChildAt(0).performClick();
        switches.getChildAt(1).performClick();
        assertTrue(SettingsStore.INSTANCE.isSoundEnabled());
        assertFalse(SettingsStore.isOneHandMode());
    }

    @Test
    public void toolbarBackFinishes() {
        androidx.appcompat.widget.Toolbar toolbar = ((SettingsBinding) activity.getBinding()).toolbar;
        // Clicks each image button in the toolbar, its navigation button among them, which must
        // finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests cover the running keyboard built by KeyboardTestBase. They check the toolbar's
 * search, menu and sticker entries, typed keys and committed clips, key click sounds, a theme
 * applied while input is shown, and the gravity background driven by the accelerometer. Tests act
 * through the views under root and by posting DownloadEvent on EventBus, then check started
 * intents, BoardManager layers, EventSink events, the editor's text and the state of GravityView's
 * engine. Shared singletons (ToolbarState, RemoteConfig, KeyboardSettingsHolder) are restored in
 * finally blocks so that later tests start from the same state.
 */
package keyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.EventSink;

import board.BoardType;

import com.bralerix.gravity.GravityView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import config.RemoteConfig;

import event.DownloadEvent;

import helper.ToolbarState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;

import physics.GravityEngine;

import prefs.PreferenceUtils;

import server.ContentServer;

import settings.SettingsStore;

import theme.KeyboardSettingsHolder;
import theme.KeyboardSettingsHolderTest;

import ui.BoardManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest extends KeyboardTestBase {
    /**
     * The theme color expected on the search presenter, the menu icon tint and the suggestion
     * text.
     */
    private static final int COLOR = 0xFF76FF03;

    @Test
    public void searchEntryTintsItsPresenterAndOpensSearch() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        editor.setText("zombie");
        // The caret is placed after the six characters of "zombie"; the search intent later
        // carries that text as its "query" extra.
        editor.setSelection(6);
        ViewGroup entry = root.findViewById(R.id.entry_search);
        GradientDrawable presenter = (GradientDrawable) entry.getChildAt(0).getBackground();
        assertEquals(COLOR, presenter.getColor().getDefaultColor());
        // The presenter background uses the theme color at alpha 0x33 out of 255.
        assertEquals(0x33, presenter.getAlpha());
        // Clearing here makes recent().get(0) the event logged by the search click.
        EventSink.clear();
        entry.findViewById(R.id.entry_image_button).performClick();
        idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("zombie", search.getStringExtra("query"));
        assertEquals("keyboard_toolbar", EventSink.recent().get(0).category);
    }

    @Test
    public void searchEntryRules() {
        startKeyboard(18);
        View entry = root.findViewById(R.id.entry_search);
        // With input type 18 the search entry is hidden.
        assertEquals(View.GONE, entry.getVisibility());
        EditorInfo other = new EditorInfo();
        other.inputType = 18 | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
        // Reposting the editor with the multi-line flag added, through DownloadEvent code 13,
        // shows the entry again.
        EventBus.getDefault().post(new DownloadEvent(13, other));
        assertEquals(View.VISIBLE, entry.getVisibility());
        // With ToolbarState.disabled set the click starts nothing; the flag is reset in finally
        // because it is static and would affect later tests.
        ToolbarState.disabled = true;
        try {
            entry.findViewById(R.id.entry_image_button).performClick();
        } finally {
            ToolbarState.disabled = false;
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void menuEntryOpensTheMenuAndRecordsUsage() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        View entry = root.findViewById(R.id.entry_menu);
        View dot = entry.findViewById(R.id.entry_red_dot);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        ImageView icon = entry.findViewById(R.id.entryIV);
        assertEquals(COLOR, icon.getImageTintList().getDefaultColor());
        TextView word = root.findViewById(R.id.suggestion_1);
        assertEquals(COLOR, word.getCurrentTextColor());
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.suggestion_text_size), word.getTextSize(), 0.01);
        // The red dot starts invisible, so it is forced visible here to check that opening the
        // menu hides it again.
        dot.setVisibility(View.VISIBLE);
        EventSink.clear();
        entry.performClick();
        assertNotNull(BoardManager.getLayer(BoardType.BOARD_MENU));
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // The usage event carries the package of the editor that KeyboardTestBase started, as
        // "pkg".
        assertEquals("com.example.editor", EventSink.recent().get(0).params.get("pkg"));
    }

    @Test
    public void keysAndClipsAreTyped() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        // The first child of the input board holds the keys, and its first key types "q", which
        // then shows up as the second suggestion.
        ViewGroup keys = (ViewGroup) ((ViewGroup) BoardManager.getLayer(BoardType.BOARD_INPUT)).getChildAt(0);
        keys.getChildAt(0).performClick();
        assertEquals("q", ((TextView) root.findViewById(R.id.suggestion_2)).getText().toString());
        // DownloadEvent code 17 commits its string after the typed key, which gives "q bones".
        EventBus.getDefault().post(new DownloadEvent(17, " bones"));
        assertEquals("q bones", editor.getText().toString());
    }

    @Test
    @Config(shadows = ClickCountingViewRoot.class)
    public void keysClickOnlyWithKeySoundOn() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        View key = ((ViewGroup) ((ViewGroup) BoardManager.getLayer(BoardType.BOARD_INPUT)).getChildAt(0)).getChildAt(0);
        // clicks is static, so it is reset before counting.
        ClickCountingViewRoot.clicks = 0;
        key.callOnClick(); // the key's own listener, without the system click of performClick
        assertEquals(0, ClickCountingViewRoot.clicks);
        // Enabling key sound makes one key press play exactly one click.
        SettingsStore.INSTANCE.setSoundEnabled(true);
        key.callOnClick();
        assertEquals(1, ClickCountingViewRoot.clicks);
    }

    /** The keyboard window's clicks, counted (Robolectric's own window plays none). */
    @Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
    public static class ClickCountingViewRoot extends ShadowViewRootImpl {
        /**
         * Incremented by every playSoundEffect call on the keyboard window, whatever the effect
         * id.
         */
        static int clicks;

        @Implementation
        @Override
        public void playSoundEffect(int effectId) {
            clicks++;
        }
    }

    @Test
    public void stickerEntryShowsTheRemoteIconUntilDismissed() throws Exception {
        // A separate server hosts the sticker icon; it is stopped in finally together with the
        // reset of both config keys.
        ContentServer server = ContentServer.start();
        String url = server.getBaseUrl() + "files/img/sticker_grin.png";
        RemoteConfig.Holder.instance.put("sticker_icon", url);
        RemoteConfig.Holder.instance.put("sticker_icon_time", "1");
        try {
            startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
            ViewGroup entry = root.findViewById(R.id.entry_sticker);
            // Polls up to 100 times, 50 ms apart (about 5 s), draining the looper each time, until
            // the remote icon's mask view is added.
            for (int i = 0; i < 100 && entry.findViewById(R.id.entry_image_mask) == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertNotNull(entry.findViewById(R.id.entry_image_mask));
            entry.performClick();
            assertNotNull(BoardManager.getLayer(BoardType.BOARD_EMOJI));
            assertNull(entry.findViewById(R.id.entry_image_mask));
            // Tapping the entry opens the emoji board, removes the mask and saves the icon URL
            // under "ignore_sticker_icon_theme_url".
            assertEquals(url, PreferenceUtils.getString(app, "ignore_sticker_icon_theme_url", ""));
            root.findViewById(R.id.emoji_more).performClick();
            assertEquals("toolbar_sticker", shadowOf(app).getNextStartedActivity().getStringExtra("source"));
            // The keyboard is destroyed and started again to check that the saved URL keeps the
            // mask from coming back.
            controller.destroy();
            startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
            // Gives any icon load time to finish (300 ms) before checking that the mask is still
            // absent.
            Thread.sleep(300);
            idle();
            assertNull(root.findViewById(R.id.entry_sticker).findViewById(R.id.entry_image_mask));
        } finally {
            RemoteConfig.Holder.instance.put("sticker_icon_time", "2");
            RemoteConfig.Holder.instance.put("sticker_icon", "");
            server.stop();
        }
    }

    @Test
    public void themeAppliedWhileRunningShowsInTheInputView() throws Exception {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        File folder = KeyboardSettingsHolderTest.writePack(app, "theme.pack.live", "Live Pack");
        // A 4 by 4 PNG is written into the pack folder as its keyboard background, so the test can
        // tell that background apart by its width.
        Bitmap background = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "keyboard_background.png"))) {
            background.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;
        try {
            // Applying the theme while input is shown replaces inputView with a new view whose
            // background is the pack's 4-pixel-wide bitmap.
            registry.applyTheme(registry.findDownloadedTheme("theme.pack.live"));
            assertNotSame(root, ime.inputView);
            assertEquals(4, ((BitmapDrawable) ime.inputView.getBackground()).getBitmap().getWidth());
        } finally {
            // Runs in finally so the theme registry is refreshed even if an assertion fails.
            registry.notifyThemesChanged();
        }
    }

    @Test
    public void gravityBackgroundFallsWithTheTilt() {
        // The accelerometer must be registered before the keyboard starts, so the gravity
        // controller can find it.
        Sensor accelerometer = addAccelerometer();
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        GravityView view = root.findViewById(R.id.gravity_view);
        // The gravity view has three children; the first carries the circle tag and the third a
        // density tag of 0.8.
        assertEquals(3, view.getChildCount());
        assertEquals(Boolean.TRUE, view.getChildAt(0).getTag(R.id.gravity_keyboard_view_circle_tag));
        assertEquals(0.8f, view.getChildAt(2).getTag(R.id.gravity_keyboard_view_density_tag));
        assertTrue(view.engine.running);
        // The canvas matches the view's size; each draw call advances the engine, so the first
        // draw sets the starting position.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        float top = view.getChildAt(0).getY();
        // A reading of x=3, y=9.8 at accuracy 3 sets world gravity to (-10, 10).
        tilt(accelerometer, 3f, 9.8f, 3);
        assertEquals(-10f, view.engine.world.getGravity().x, 0f);
        assertEquals(10f, view.engine.world.getGravity().y, 0f);
        // Thirty more draws step the simulation, and the first child moves down, to a larger Y.
        for (int i = 0; i < 30; i++) {
            view.draw(canvas);
        }
        assertTrue(view.getChildAt(0).getY() > top);
        // Finishing the input view stops the engine and unregisters the sensor listener.
        ime.onFinishInputView(true);
        idle();
        assertFalse(view.engine.running);
        assertFalse(shadowOf(sensors()).hasListener(ime.gravityController.sensorListener));
    }

    @Test
    public void gravityStabilityRule() {
        Sensor accelerometer = addAccelerometer();
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        GravityEngine engine = ((GravityView) root.findViewById(R.id.gravity_view)).engine;
        // Twelve identical readings raise each stable count to 10 and no further.
        for (int i = 0; i < 12; i++) {
            tilt(accelerometer, 1f, 9f, 3);
        }
        assertEquals(10, engine.stableCountX);
        assertEquals(10, engine.stableCountY);
        // With both counts at 10, a jump to x=2.5 at accuracy 3 leaves lastX at -1, the earlier
        // reading negated.
        tilt(accelerometer, 2.5f, 9f, 3);
        assertEquals(-1f, engine.lastX, 0f);
        // The same reading at accuracy 0 resets stableCountX to 0 and is taken as it comes, so
        // lastX becomes -2.5.
        tilt(accelerometer, 2.5f, 9f, 0);
        assertEquals(0, engine.stableCountX);
        assertEquals(-2.5f, engine.lastX, 0f);
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private Sensor addAccelerometer() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    private void tilt(Sensor sensor, float x, float y, int accuracy) {
        // Sends the values {x, y, 0} at the given accuracy, with a fixed timestamp of 1, to every
        // listener registered for this sensor.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {x, y, 0f}).setAccuracy(accuracy).setTimestamp(1L).build());
    }
}

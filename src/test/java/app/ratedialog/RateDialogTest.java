/*
 * Exercises RateDialog on a bare Robolectric activity; before each test the dialog is shown with
 * results::add as its callback, so results lists every reported outcome in order. Clicks go
 * through the dialog's own views by id, started intents are read from the application's shadow,
 * and analytics are checked by searching EventSink's recent events for an action name.
 */
package app.ratedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.EventSink;

/** The rate dialog's steps: stars, store or feedback mail, close and back. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Boolean> results = new ArrayList<>();
    private Activity activity;
    private RateDialog rate;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rate = new RateDialog(activity);
        rate.showDialog(activity, results::add);
    }

    private void click(int id) {
        rate.dialog.findViewById(id).performClick();
    }

    private static boolean logged(String action) {
        return EventSink.recent().stream().anyMatch(e -> action.equals(e.action));
    }

    @Test
    public void starsSetTheRatingAndFiveStarsOpenTheStore() {
        // OK stays disabled until a star is chosen.
        assertFalse(rate.okButton.isEnabled());
        click(R.id.rating_star2);
        assertTrue(rate.okButton.isEnabled());
        assertEquals(2, rate.rating);
        // stars is zero-based: star 2 is index 1, and index 2 stays unselected.
        assertTrue(rate.stars[1].isSelected());
        assertFalse(rate.stars[2].isSelected());
        assertTrue(logged("star_click"));

        click(R.id.rating_star5);
        // A five-star OK opens the https store page for this package, closes the dialog and
        // reports true.
        click(R.id.btn_ok);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertFalse(rate.dialog.isShowing());
        assertEquals(List.of(true), results);
        assertTrue(logged("star_btn_click"));
    }

    @Test
    public void fewerStarsSwitchToFeedbackWhoseOkWritesAMail() {
        click(R.id.rating_star3);
        click(R.id.btn_ok);
        // Advancing the main looper one second lets any posted or delayed work of the switch run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, rate.ratingStarLayout.getVisibility());
        assertEquals(app.getString(R.string.rate_feedback_btn), rate.okButton.getText().toString());
        assertTrue(rate.dialog.isShowing());

        // In feedback mode the same OK button starts a mailto intent to the app's email string and
        // reports false.
        click(R.id.btn_ok);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email), mail.getDataString());
        assertFalse(rate.dialog.isShowing());
        assertEquals(List.of(false), results);
        assertTrue(logged("feedback_btn_click"));
    }

    @Test
    public void closeIconAndBackCloseIt() {
        click(R.id.ic_delete);
        assertFalse(rate.dialog.isShowing());
        assertTrue(logged("close_back_click"));

        // Shown again on the same instance; back is sent as a full down and up pair, as a real key
        // press delivers it.
        rate.showDialog(activity, results::add);
        rate.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rate.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(rate.dialog.isShowing());
        // Both closings reported false, in order.
        assertEquals(List.of(false, false), results);
    }

    @Test
    public void showsOnlyOnlineAndOnlyOncePerInstall() {
        // Dismissed first so tryShow starts from a closed dialog.
        rate.dialog.dismiss();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network tryShow refuses; restoring the saved network lets it show.
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(rate.tryShow(activity, null));
        shadowOf(network).setActiveNetworkInfo(online);
        assertTrue(rate.tryShow(activity, null));
        // A fresh instance still refuses, so the once-per-install mark outlives a single
        // RateDialog object.
        assertFalse(new RateDialog(activity).tryShow(activity, null));
    }
}

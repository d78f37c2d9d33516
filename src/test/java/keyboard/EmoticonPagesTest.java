/*
 * Robolectric tests cover the emoticon and sound content screens, loaded from the
 * ContentServerRule server. shown() turns the four state views of an emoticon screen into a
 * bitmask, so that one number tells which of loading, network error, other error and list are
 * visible. The tests check a successful pack load, the result of a stopped server, every TabState
 * passed through TabStateHandler, the spacing between color chips, and the sound page's preview
 * and error toast.
 */
package keyboard;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.emoticon.callback.TabStateHandler;
import app.emoticon.viewholder.CategoryViewHolder;
import app.emoticon.viewholder.ColorGroupViewHolder;
import app.emoticon.viewholder.ImageTextViewHolder;

import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import databinding.EmoticonContentActivityBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import state.TabState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import testing.ContentServerRule;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class EmoticonPagesTest {
    @Rule
    public final ContentServerRule content = new ContentServerRule();

    /**
     * Sets bit i when views[i] is VISIBLE: loading is 1, network error 2, other error 4 and list
     * 8. For example, only the list visible gives 8, and loading plus list gives 1 | 8 = 9.
     */
    private static int shown(EmoticonContentActivityBinding b) {
        int mask = 0;
        View[] views = {b.loadingView, b.networkErrorView, b.errorView, b.recyclerView};
        for (int i = 0; i < views.length; i++) {
            mask |= views[i].getVisibility() == View.VISIBLE ? 1 << i : 0;
        }
        return mask;
    }

    @Test
    public void emoticonPageShowsThePack() throws Exception {
        EmoticonContentActivity activity = Robolectric.buildActivity(EmoticonContentActivity.class).setup().get();
        EmoticonContentActivityBinding b = EmoticonContentActivity.getBinding(activity);
        // The adapter is set only once the pack has loaded, so its presence marks the end of the
        // load.
        Wait.until(5000, () -> b.recyclerView.getAdapter() != null);
        // 8 means only the list is visible: the loading and both error views are hidden.
        assertEquals(8, shown(b));
        assertEquals(View.GONE, b.headerView.getVisibility());
        // The list container gets a background only on success; emoticonPageNetworkError expects
        // it to stay null.
        assertNotNull(b.listContainer.getBackground());
        Wait.until(5000, () -> b.icon.getDrawable() != null);
        RecyclerView list = b.recyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at an exact 480 by 2000 pixels binds holders for the first
        // rows, so findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 is a category row, row 1 a color group with three colors, and row 2 an image-text
        // row named "grin".
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof CategoryViewHolder);
        ColorGroupViewHolder colors = (ColorGroupViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(3, colors.colorAdapter.getItemCount());
        assertEquals("grin", ((ImageTextViewHolder) list.findViewHolderForAdapterPosition(2)).name.getText().toString());
    }

    @Test
    public void emoticonPageNetworkError() throws Exception {
        // Stopping the server before the activity is built makes its request fail as a network
        // error.
        content.server.stop();
        EmoticonContentActivity activity = Robolectric.buildActivity(EmoticonContentActivity.class).setup().get();
        EmoticonContentActivityBinding b = EmoticonContentActivity.getBinding(activity);
        // Mask 2 means only the network error view is visible.
        Wait.until(5000, () -> shown(b) == 2);
        assertNull(b.listContainer.getBackground());
        // The network error also shows the connection error string as a toast.
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabStateShowsExactlyOneView() {
        EmoticonContentActivity activity = Robolectric.buildActivity(EmoticonContentActivity.class).setup().get();
        EmoticonContentActivityBinding b = EmoticonContentActivity.getBinding(activity);
        // The handler is built on the same activity, so each invoke changes the views in binding
        // b.
        TabStateHandler handler = new TabStateHandler(activity);
        TabState[] states = {TabState.NETWORK_ERROR_TAB, TabState.OTHER_EXCEPTION_TAB, TabState.LOADING, TabState.WATER_FALL};
        // Each mask is parallel to its state and has a single bit set, so every state leaves
        // exactly one view visible.
        int[] masks = {2, 4, 1, 8};
        for (int i = 0; i < states.length; i++) {
            handler.invoke(states[i]);
            assertEquals(masks[i], shown(b));
        }
        // Invoked right after WATER_FALL, EMPTY leaves the mask at 8: the list is the only visible
        // view.
        handler.invoke(TabState.EMPTY);
        assertEquals(8, shown(b));
    }

    @Test
    public void colorChipsSpacing() {
        EmoticonContentActivity activity = Robolectric.buildActivity(EmoticonContentActivity.class).setup().get();
        View item = activity.getLayoutInflater().inflate(com.ikeyboard.theme.green.zombie.skull.R.layout.emoticon_color_group_item, null);
        // The holder receives three colors as one comma-separated string and builds its chip list
        // from them.
        ColorGroupViewHolder holder = new ColorGroupViewHolder(item, "#FF000000,#FF00FF00,#FFFFFFFF");
        RecyclerView list = holder.colorGroupList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // Rect takes left, top, right, bottom. Every chip gets 8 on top and 16 at the bottom. The
        // first chip gets 8 on both sides, the middle chip only 8 on the right, and the last chip
        // 0 on both sides.
        Rect[] expected = {new Rect(8, 8, 8, 16), new Rect(0, 8, 8, 16), new Rect(0, 8, 0, 16)};
        for (int i = 0; i < 3; i++) {
            Rect out = new Rect();
            // calculateItemDecorationsForChild fills out with the insets that the list's item
            // decorations add around that child.
            list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(i), out);
            assertEquals(expected[i], out);
        }
    }

    @Test
    public void soundPageLoadsItsPreviewOrToastsTheError() throws Exception {
        SoundContentActivity activity = Robolectric.buildActivity(SoundContentActivity.class).setup().get();
        // The preview image and the title "Skull Rattle" both arrive asynchronously, so they are
        // polled together for up to 5000 ms.
        Wait.until(5000, () -> SoundContentActivity.getBinding(activity).previewImage.getDrawable() != null
                && "Skull Rattle".contentEquals(SoundContentActivity.getBinding(activity).titleView.getText()));
        // The second activity is built after the server stops, so only its request fails; the
        // first activity's screen has already loaded.
        content.server.stop();
        Robolectric.buildActivity(SoundContentActivity.class).setup();
        // The toast is shown asynchronously, so the test waits for any toast before comparing its
        // text.
        Wait.until(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }
}

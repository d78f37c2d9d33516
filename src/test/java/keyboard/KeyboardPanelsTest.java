/*
 * Robolectric tests cover the keyboard's clipboard panel and layout menu, on top of the running
 * keyboard that KeyboardTestBase provides through startKeyboard, root, editor and idle. The
 * clipboard tests place text on the system clipboard with copy() and open the panel through the
 * menu entry. They lay out root so the list binds its rows, then click row buttons or send a
 * swipe, and check both the panel's items and ClipboardStore. The layout tests open the layout
 * menu and move between normal, one-hand, float and split modes, checking SettingsStore,
 * FloatKeyboardManager and the paddings each mode leaves.
 */
package keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import analytics.EventSink;

import app.keyboard.panel.ClipboardHolder;
import app.keyboard.panel.LayoutMenuHolder;
import app.keyboard.panel.PinClickListener;

import board.BoardType;

import clipboard.ClipboardStore;

import com.bralerix.model.app.ClipBoardItem;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import floating.FloatKeyboardManager;

import inputboard.InputBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsStore;

import ui.BoardManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest extends KeyboardTestBase {

    private void copy(String... texts) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (String text : texts) {
            // SystemClock.sleep moves the clock 2 ms before each clip, so successive clips are set
            // at different times, in the order given.
            SystemClock.sleep(2);
            clipboard.setPrimaryClip(ClipData.newPlainText("t", text));
        }
        // Draining the looper delivers the clipboard changes to the keyboard before the panel is
        // opened.
        idle();
    }

    private ClipboardHolder openClipboard() {
        root.findViewById(R.id.entry_menu).performClick();
        // The panel's rows exist only after a layout pass, so row() can find holders only once
        // this has run.
        layout();
        return (ClipboardHolder) BoardManager.getLayer(BoardType.BOARD_MENU);
    }

    private void layout() {
        // The width is fixed at 1080; the height may be at most 1200, and root is then laid out at
        // whatever height it measured.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        idle();
    }

    private View row(ClipboardHolder holder, int position, int id) {
        RecyclerView list = holder.view.findViewById(R.id.coverflow);
        // Throws NullPointerException if the row at that position is not currently laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void clipboardPanelPastesSharesPinsAndRemoves() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        ClipboardHolder empty = openClipboard();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        // The panel is closed before new clips are copied, so the next openClipboard builds a
        // fresh holder from the updated store.
        BoardManager.closeLayer(BoardType.BOARD_MENU);
        copy("first", "second");
        ClipboardHolder holder = openClipboard();
        assertEquals(View.GONE, holder.emptyView.getVisibility());
        // The newest clip is listed first, so "second" sits at index 0.
        assertEquals("second", holder.items.get(0).getContent());
        // Clips are also saved to the "clipboard" shared preferences under "items", and the older
        // one, "first", is there.
        assertTrue(app.getSharedPreferences("clipboard", 0).getString("items", "").contains("first"));
        // Tapping a row's text commits that clip into the editor.
        row(holder, 0, R.id.tv1).performClick();
        assertEquals("second", editor.getText().toString());
        row(holder, 0, R.id.button_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Pinning row 1 ("first") moves it to index 0 and marks it as top in ClipboardStore too.
        row(holder, 1, R.id.button_top).performClick();
        assertEquals("first", holder.items.get(0).getContent());
        assertTrue(ClipboardStore.getInstance().getItems().stream().anyMatch(c -> c.isTop() && c.getContent().equals("first")));
        // Order changed, so the layout is redone; this rebinds position 0 to the pinned row before
        // its remove button is clicked.
        layout();
        row(holder, 0, R.id.button_remove).performClick();
        // Removal updates both the panel's list and the store, leaving one item in each.
        assertEquals(1, holder.items.size());
        assertEquals(1, ClipboardStore.getInstance().getItems().size());
    }

    @Test
    public void swipeRevealsTheRowActions() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        copy("swiped");
        ClipboardHolder holder = openClipboard();
        RecyclerView list = holder.view.findViewById(R.id.coverflow);
        View row = row(holder, 0, R.id.rl_clipboard_item);
        float y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A leftward drag that starts at x=310 and moves in 40 px steps through 270, 230 and on to
        // 30. Each MOVE is timed t + 310 - x, which is 40 ms per step, and the UP comes at t + 300
        // ms after 280 px in all.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 310, y, 0));
        for (int x = 270; x >= 30; x -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 310 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 30, y, 0));
        // Advancing the main looper by one second lets the row's settle animation finish before
        // its position is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The row rests at -144 dp, converted to pixels with the display density (-144 px at
        // density 1), within half a pixel.
        assertEquals(-144f * app.getResources().getDisplayMetrics().density, row.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, row(holder, 0, R.id.slide).getVisibility());
    }

    @Test
    public void pinLimitUnpinSortAndRemoveBounds() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        // After six clips the newest, "6", is at index 0 and "1" is at index 5.
        copy("1", "2", "3", "4", "5", "6");
        ClipboardHolder holder = openClipboard();
        // Pinning moves an item to the top, so index 5 holds a new unpinned item each time. Five
        // pins succeed and the sixth is refused with the limit toast, which leaves index 5
        // unpinned.
        for (int i = 0; i < 6; i++) {
            new PinClickListener(holder.adapter, holder.items.get(5), 5).onClick(null);
        }
        assertEquals(app.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
        assertFalse(holder.items.get(5).isTop());
        // Index 4 is now the earliest pinned item, "1"; clicking pin on it unpins it, and it stays
        // at index 4.
        new PinClickListener(holder.adapter, holder.items.get(4), 4).onClick(null);
        ClipBoardItem unpinned = holder.items.get(4);
        assertFalse(unpinned.isTop());
        assertEquals("1", unpinned.getContent());
        // Position 6 is past the last index (5) of six items: the remove click is ignored, nothing
        // is thrown, and all six stay.
        new app.keyboard.panel.RemoveClickListener(holder.adapter, 6).onClick(null);
        assertEquals(6, holder.items.size());
    }

    private LayoutMenuHolder openLayoutMenu() {
        root.findViewById(R.id.entry_menu).performClick();
        // The layout menu is reached only through the main menu, so both buttons are clicked in
        // order, and the BOARD_LAYOUT layer is returned.
        root.findViewById(R.id.menu_layout_button).performClick();
        return (LayoutMenuHolder) BoardManager.getLayer(BoardType.BOARD_LAYOUT);
    }

    @Test
    public void layoutMenuSwitchesModes() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        LayoutMenuHolder menu = openLayoutMenu();
        assertTrue(menu.normalGroup.isActivated());
        // In the default portrait configuration the split option is hidden; splitExcludesOneHand
        // runs in landscape, where it can be clicked.
        assertEquals(View.GONE, menu.splitGroup.getVisibility());
        assertEquals(0xFF76FF03, menu.normalText.getCurrentTextColor());
        menu.oneHandGroup.performClick();
        assertTrue(SettingsStore.isOneHandMode());
        // Choosing a mode closes the menu layer and puts right padding on the input board.
        assertNull(BoardManager.getLayer(BoardType.BOARD_MENU));
        assertTrue(((InputBoard) BoardManager.getLayer(BoardType.BOARD_INPUT)).getPaddingRight() > 0);
        // The last logged event names the chosen mode.
        assertEquals("one_hand", EventSink.recent().get(EventSink.recent().size() - 1).action);
        menu = openLayoutMenu();
        assertTrue(menu.oneHandGroup.isActivated());
        menu.floatGroup.performClick();
        // Float mode turns one-hand mode off and adds top padding to root.
        assertTrue(FloatKeyboardManager.isFloatMode());
        assertFalse(SettingsStore.isOneHandMode());
        assertTrue(root.getPaddingTop() > 0);
        menu = openLayoutMenu();
        assertTrue(menu.floatGroup.isActivated());
        menu.normalGroup.performClick();
        // Normal mode clears both the root's top padding and the input board's right padding left
        // by the other modes.
        assertFalse(FloatKeyboardManager.isFloatMode());
        assertEquals(0, root.getPaddingTop());
        assertEquals(0, ((InputBoard) BoardManager.getLayer(BoardType.BOARD_INPUT)).getPaddingRight());
    }

    @Test
    @Config(qualifiers = "land")
    public void splitExcludesOneHand() {
        startKeyboard(EditorInfo.TYPE_CLASS_TEXT);
        // One-hand mode is set directly in SettingsStore before the menu opens, and the menu shows
        // it as active.
        SettingsStore.setOneHandMode(true);
        LayoutMenuHolder menu = openLayoutMenu();
        assertTrue(menu.oneHandGroup.isActivated());
        // Split and one-hand exclude each other in both directions: choosing either one turns the
        // other off.
        menu.splitGroup.performClick();
        assertTrue(SettingsStore.INSTANCE.isSplitMode());
        assertFalse(SettingsStore.isOneHandMode());
        menu = openLayoutMenu();
        assertTrue(menu.splitGroup.isActivated());
        menu.oneHandGroup.performClick();
        assertFalse(SettingsStore.INSTANCE.isSplitMode());
        assertTrue(SettingsStore.isOneHandMode());
    }
}

/*
 * A static singleton that owns the board container and two EnumMaps keyed by BoardType: views
 * holds each shown layer's root view, and layers holds its controller, which is either that view
 * or a holder. attach must be called first and resets both maps. showLayer builds a missing layer,
 * adds it to the container and raises it; closeLayer removes a layer, except the input keys, which
 * stay until the next attach.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.keyboard.panel.ClipboardHolder;
import app.keyboard.panel.LayoutMenuHolder;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import inputboard.InputBoard;

import java.util.EnumMap;

import util.KeyboardUtils;

/**
 * The keyboard's layers in its board area: the input keys below, the emoji board, the toolbar menu
 * (with the clipboard) and the layout menu over them. A closed layer is dropped and built again when
 * it opens next.
 */
public final class BoardManager {
    /**
     * This is null until attach, and showLayer does nothing before then.
     */
    private static FrameLayout container;
    private static final EnumMap<BoardType, Object> layers = new EnumMap<>(BoardType.class);
    private static final EnumMap<BoardType, View> views = new EnumMap<>(BoardType.class);

    private BoardManager() {
    }

    /** The running keyboard's board area; the input keys show at once. */
    public static void attach(FrameLayout boardContainer) {
        container = boardContainer;
        // Both maps are cleared because their cached views belong to the previous container.
        layers.clear();
        views.clear();
        showLayer(BoardType.BOARD_INPUT, null);
    }

    public static void showLayer(BoardType type, Intent intent) {
        if (container == null) {
            return;
        }
        // A layer that is already built is reused, so the intent of a later call is ignored until
        // that layer is closed and rebuilt.
        View view = views.get(type);
        if (view == null) {
            Context context = container.getContext();
            Object layer;
            // Types not listed here, including BOARD_EMOJI, fall to default and get the emoji
            // board.
            switch (type) {
                case BOARD_INPUT:
                    view = new InputBoard(context);
                    layer = view;
                    break;
                case BOARD_MENU:
                    view = LayoutInflater.from(context).inflate(R.layout.keyboard_board_menu, container, false);
                    // The layout button opens the layout menu on top of the toolbar menu without
                    // closing it.
                    view.findViewById(R.id.menu_layout_button).setOnClickListener(v -> showLayer(BoardType.BOARD_LAYOUT, null));
                    layer = new ClipboardHolder(context, view);
                    break;
                case BOARD_LAYOUT:
                    view = LayoutInflater.from(context).inflate(R.layout.keyboard_menu_layout, container, false);
                    layer = new LayoutMenuHolder(context, view);
                    break;
                default:
                    view = emojiBoard(context, intent);
                    layer = view;
            }
            layers.put(type, layer);
            views.put(type, view);
            // New layers are added last, so they draw above the older ones.
            container.addView(view);
        }
        view.setVisibility(View.VISIBLE);
        // bringToFront moves an existing layer to the end of the child order, so showing a covered
        // layer again puts it above the others.
        view.bringToFront();
    }

    /** Emoji keys that type themselves, and a button to the emoticon page (with the opener's source). */
    private static View emojiBoard(Context context, Intent intent) {
        View view = LayoutInflater.from(context).inflate(R.layout.keyboard_board_emoji, container, false);
        LinearLayout keys = view.findViewById(R.id.emoji_keys);
        // There is one key per string in the resource array; a tap sends that emoji text to the
        // running keyboard through LatinIME.instance.
        for (String emoji : context.getResources().getStringArray(R.array.keyboard_emoji_keys)) {
            TextView key = (TextView) LayoutInflater.from(context).inflate(R.layout.keyboard_emoji_key, keys, false);
            key.setText(emoji);
            key.setOnClickListener(v -> LatinIME.instance.onKey(emoji));
            keys.addView(key);
        }
        // The source is read once, when the board is built, and later intents do not change it
        // while the board is reused.
        String source = intent == null ? null : intent.getStringExtra("source");
        view.findViewById(R.id.emoji_more).setOnClickListener(v -> context.startActivity(
                new Intent(context, EmoticonContentActivity.class).putExtra("source", source)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        view.findViewById(R.id.emoji_close).setOnClickListener(v -> closeLayer(BoardType.BOARD_EMOJI));
        return view;
    }

    public static Object getLayer(BoardType type) {
        return layers.get(type);
    }

    public static void closeLayer(BoardType type) {
        View view = views.get(type);
        // The input keys are never removed, and closing a layer that is not shown does nothing.
        if (view == null || type == BoardType.BOARD_INPUT) {
            return;
        }
        // Both maps drop the entry, so the next showLayer builds the layer afresh.
        container.removeView(view);
        views.remove(type);
        layers.remove(type);
    }

    /** The input keys, which lay themselves out again on refresh. */
    public static InputBoard getKeyboardController() {
        // This cast holds because the input layer's controller is its InputBoard view; the result
        // is null before attach.
        return (InputBoard) layers.get(BoardType.BOARD_INPUT);
    }

    /** Split keys fit on wide screens: landscape or 600dp and wider. */
    public static boolean isSplitSupported() {
        Configuration config = KeyboardUtils.getContext().getResources().getConfiguration();
        // Example: a phone in portrait with smallestScreenWidthDp 411 gets false, while the same
        // phone in landscape, or a 600dp tablet, gets true.
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE || config.smallestScreenWidthDp >= 600;
    }

    public static void showToast(int resId) {
        Toast.makeText(KeyboardUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}

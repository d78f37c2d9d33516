/*
 * Runs the keyboard as an InputMethodService. onCreate registers the event bus, a system clipboard
 * listener and a theme listener, and onDestroy removes them. Each input view build first tears
 * down the previous view's components and gravity controller, so a rebuilt view never leaves old
 * ones attached. Keys arrive through onKey and commit to the current input connection, while a
 * letter-only word buffer mirrors them into the middle suggestion slot. Other parts reach the
 * service through DownloadEvent posts handled on the main thread; it reports shown and hidden
 * through local broadcasts.
 */
package com.android.inputmethod.latin;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.keyboard.entry.EntryIconTint;
import app.keyboard.entry.EntryRedDotTint;
import app.keyboard.entry.GravityController;
import app.keyboard.entry.SearchEntry;
import app.keyboard.entry.StickerEntry;
import app.keyboard.entry.SuggestionTextStyler;

import clipboard.ClipboardStore;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import component.ViewComponent;

import event.DownloadEvent;

import floating.FloatKeyboardManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.SettingsStore;

import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;

import ui.BoardManager;

import util.DimensionUtils;
import util.KeyboardUtils;

/**
 * The keyboard service. Its input view holds the current theme's gravity background, the toolbar
 * entries (menu, search, sticker), the suggestion strip and the board area whose layers BoardManager
 * shows. It tells the parts when input starts (event 13) and types what they send (event 17); copied
 * texts go to the clipboard store.
 */
public class LatinIME extends InputMethodService {
    /**
     * Sent through LocalBroadcastManager, so only receivers in this process get them.
     */
    public static final String ACTION_SHOWN = "com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_SHOWN";
    public static final String ACTION_HIDDEN = "com.ikeyboard.theme.green.zombie.skull_2.KEYBOARD_HIDDEN";

    /** The running keyboard, null when none runs. */
    public static LatinIME instance;

    /**
     * True between onStartInputView and onFinishInputView.
     */
    public boolean inputStarted;
    public View inputView;
    public GravityController gravityController;
    public final List<ViewComponent> components = new ArrayList<>();
    /**
     * Holds the letters typed since the last non-letter, delete or input start. It only feeds
     * showWord and is never committed from here.
     */
    private final StringBuilder word = new StringBuilder();
    private ClipboardManager clipboard;
    /** A theme applied while the keyboard runs: the input view is made again with it. */
    private final Runnable themeListener = () -> setInputView(onCreateInputView());

    /**
     * Only the first item of the new clip is stored, coerced to text. Empty clips and empty text
     * are skipped.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(this);
            if (text != null && text.length() > 0) {
                ClipboardStore.getInstance().add(text.toString());
            }
        }
    };

    @Override
    public void onCreate() {
        // The toolbar entries are AppCompat views.
        setTheme(R.style.AppTheme);
        super.onCreate();
        instance = this;
        // Settings load before any input view exists; onKey reads the sound setting from this
        // store.
        SettingsStore.INSTANCE.loadSettings(this);
        EventBus.getDefault().register(this);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(clipListener);
        // Paired with removeListener in onDestroy; without that, a destroyed service would still
        // rebuild views on theme changes.
        KeyboardSettingsHolder.Holder.INSTANCE.notifier.addListener(themeListener);
    }

    @Override
    public void onDestroy() {
        KeyboardSettingsHolder.Holder.INSTANCE.notifier.removeListener(themeListener);
        releaseInputView();
        clipboard.removePrimaryClipChangedListener(clipListener);
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points at this service, so a newer service that has already set
        // itself is not wiped by an older one's destroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void releaseInputView() {
        // Every component recorded by add() is torn down and the list emptied, so a rebuild starts
        // from none.
        for (ViewComponent component : components) {
            component.teardown();
        }
        components.clear();
        // Null only before the first input view is built.
        if (gravityController != null) {
            gravityController.pause();
            // The receiver is unregistered from the local manager, so a discarded controller
            // receives nothing further.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gravityController.keyboardReceiver);
        }
    }

    @Override
    public View onCreateInputView() {
        // Releases the previous view's parts first, because this runs again on every rebuild,
        // including each one the theme listener triggers.
        releaseInputView();
        View root = LayoutInflater.from(this).inflate(R.layout.keyboard_input_view, null);
        inputView = root;
        // The current theme supplies the background and is handed to the gravity controller.
        // Without a "keyboard_background" drawable, the layout's own background stays.
        KeyboardConfig theme = KeyboardSettingsHolder.Holder.INSTANCE.getCurrentTheme(this);
        Drawable background = theme.getDrawable("keyboard_background");
        if (background != null) {
            root.setBackground(background);
        }
        View menu = root.findViewById(R.id.entry_menu);
        View sticker = root.findViewById(R.id.entry_sticker);
        // The menu's two components share one model, and the sticker's two share another, so both
        // components of an entry work on the same model.
        EntryModel menuModel = new EntryModel(false, null);
        EntryModel stickerModel = new EntryModel(false, "keyboard_entry_sticker");
        add(new EntryIconTint(), menu, menuModel);
        add(new EntryRedDotTint(), menu, menuModel);
        add(new SearchEntry(), root.findViewById(R.id.entry_search), null);
        add(new StickerEntry(), sticker, stickerModel);
        add(new EntryIconTint(), sticker, stickerModel);
        // The styler gets the three slot ids; slot 2 is the one showWord writes to.
        add(new SuggestionTextStyler(), root.findViewById(R.id.suggestion_strip),
                new ArrayList<>(Arrays.asList(R.id.suggestion_1, R.id.suggestion_2, R.id.suggestion_3)));
        gravityController = new GravityController();
        gravityController.init(this, theme, root.findViewById(R.id.gravity_view));
        // BoardManager shows its layers inside the board container of this new root.
        BoardManager.attach(root.findViewById(R.id.board_container));
        // Runs after inputView is assigned, which applyFloatMode needs to pad the new root.
        applyFloatMode();
        return root;
    }

    /**
     * Every component goes through attach, then setup, and is recorded; the record is what lets
     * releaseInputView tear it down later.
     */
    private void add(ViewComponent component, View view, Object data) {
        component.attach(view);
        component.setup(data);
        components.add(component);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        inputStarted = true;
        // The word buffer and strip are cleared for each new field or restart.
        word.setLength(0);
        showWord();
        // Event 13 carries the field's EditorInfo; event 21 carries nothing. Both go to whatever
        // is subscribed.
        EventBus.getDefault().post(new DownloadEvent(13, info));
        EventBus.getDefault().post(new DownloadEvent(21, null));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_SHOWN));
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Cleared before the hidden broadcast, so receivers already see the flag false.
        inputStarted = false;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_HIDDEN));
        super.onFinishInputView(finishingInput);
    }

    /** A key of the boards: the delete key, or text to type; it clicks when key sound is on. */
    public void onKey(String text) {
        // The click plays even when there is no input connection to type into.
        if (SettingsStore.INSTANCE.isSoundEnabled()) {
            KeyboardUtils.playClick();
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // Delete removes one character before the cursor and, if the buffer has any, its last
        // letter. Example: after "ab" the strip shows "a".
        if (inputboard.InputBoard.DELETE.equals(text)) {
            ic.deleteSurroundingText(1, 0);
            if (word.length() > 0) {
                word.setLength(word.length() - 1);
            }
        } else {
            ic.commitText(text, 1);
            // Only the first character is tested. A letter extends the word, while " " or "1" ends
            // it and clears the strip. Example: typing h, i, space shows "h", "hi", then nothing.
            if (Character.isLetter(text.charAt(0))) {
                word.append(text);
            } else {
                word.setLength(0);
            }
        }
        showWord();
    }

    /** The word being typed shows in the middle of the suggestion strip. */
    private void showWord() {
        // Null before the first input view is made; in that case only the buffer changes.
        if (inputView != null) {
            ((TextView) inputView.findViewById(R.id.suggestion_2)).setText(word);
        }
    }

    /** Before a layout change: the word being typed is finished. */
    public void reloadKeyboard() {
        // finishComposingText keeps the text already in the field and only ends any composing
        // span. Then the buffer and strip are cleared.
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        word.setLength(0);
        showWord();
    }

    /** The floating keyboard is drawn inset from the screen edges. */
    public void applyFloatMode() {
        if (inputView != null) {
            // 24 dp on all four sides in float mode, none otherwise. Nothing in this class watches
            // the mode, so this must be called again after it changes.
            int inset = FloatKeyboardManager.isFloatMode() ? DimensionUtils.dpToPx(this, 24) : 0;
            inputView.setPadding(inset, inset, inset, inset);
        }
    }

    /**
     * Delivered on the main thread, because handling touches the input connection and may start an
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        InputConnection ic = getCurrentInputConnection();
        // Event 17 types its String data, and non-String data or a missing connection does
        // nothing. Event 3 ends composing. Event 4 starts a web search.
        if (event.type == 17 && ic != null && event.data instanceof String) {
            ic.commitText((String) event.data, 1);
        } else if (event.type == 3 && ic != null) {
            ic.finishComposingText();
        } else if (event.type == 4) {
            // The query is at most the 100 characters before the cursor, so a long field searches
            // only its tail; it is empty when there is no connection or text.
            // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own.
            CharSequence query = ic == null ? null : ic.getTextBeforeCursor(100, 0);
            Intent search = new Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, query == null ? "" : query.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(search);
            } catch (ActivityNotFoundException e) {
                // When no app handles web search, a toast is shown instead of a crash.
                BoardManager.showToast(R.string.keyboard_search_unavailable);
            }
        }
    }
}

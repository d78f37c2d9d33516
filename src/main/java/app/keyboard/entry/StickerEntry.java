/*
 * Binds the toolbar sticker entry, which opens the emoji board when clicked and can show a
 * remotely configured icon over the entry. bind stores the model, attaches the click listener and
 * subscribes to the EventBus, and teardown unsubscribes. On a type 21 event, a StickerIconLoader
 * is queued on the view to load that icon. When the remote switch is on, a click saves the shown
 * icon's URL as dismissed and removes the icon view.
 */
package app.keyboard.entry;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import board.BoardType;

import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import config.RemoteConfig;

import appcontext.AppContextHolder;

import event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupManager;

import prefs.PreferenceUtils;

import toolbar.EntryComponent;

import util.KeyboardUtils;

public final class StickerEntry extends EntryComponent {

    public EntryModel model;
    public RequestOptions imageRequest;
    public String lastIconUrl;
    /**
     * Created once in the constructor and attached again on every bind. It reads model at click
     * time, so bind must have run before the first click.
     */
    public View.OnClickListener clickListener;

    public static boolean isStickerIconEnabled(StickerEntry entry) {
        // Ignores the entry passed in. The result depends only on the remote "sticker_icon_time"
        // value being exactly "1", so the "2" default yields false.
        return RemoteConfig.Holder.instance.getString("sticker_icon_time", "2").equals("1");
    }
    public StickerEntry() {
        super(1);
        lastIconUrl = null;
        clickListener = new View.OnClickListener() {

            @Override
            public final void onClick(View clicked) {
                PopupManager.getInstance().dismiss();
                Intent intent = new Intent();
                // The model's red dot state goes into the board-opening intent along with a source
                // tag, so the emoji board sees how it was opened.
                intent.putExtra("red_dot", StickerEntry.this.model.isRedDot());
                intent.putExtra("source", "toolbar_sticker");
                KeyboardUtils.openBoard(BoardType.BOARD_EMOJI, intent);
                EventBus.getDefault().post(new DownloadEvent(3, null));
                if (StickerEntry.isStickerIconEnabled(StickerEntry.this)) {
                    String url = StickerEntry.this.lastIconUrl;
                    // Saves the URL of the shown icon under the ignore key, which makes
                    // StickerIconLoader skip that same URL on later loads. If no icon has loaded
                    // yet, the saved value is null.
                    PreferenceUtils.putString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", url);
                    ImageView mask = (ImageView) StickerEntry.this.views.find(R.id.entry_image_mask).view;
                    // The mask view only exists after StickerIconLoader has added it, so the null
                    // check covers entries that never showed an icon.
                    if (mask != null && StickerEntry.this.views.view instanceof ViewGroup) {
                        ((ViewGroup) StickerEntry.this.views.view).removeView(mask);
                    }
                }

            }
        };
    }

    @Override
    public final void teardown() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void bind(EntryModel model) {
        this.model = model;
        this.views.set(clickListener);
        // Registration happens on every bind, so a second bind without a teardown in between
        // registers this entry twice.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (event.type == 21) {
            // Posting to the view queue runs the loader on the UI thread after any pending layout
            // work, even though this handler already runs on the main thread.
            this.view.post(new StickerIconLoader(this));
        }
    }
}

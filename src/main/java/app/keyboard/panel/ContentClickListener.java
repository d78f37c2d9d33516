/*
 * Handles a tap on a clipboard entry. For type 0 with non-empty text, it posts a DownloadEvent
 * carrying the text to the default EventBus, notifies the app context holder and logs a paste
 * click. Any other type, and empty text, do nothing.
 */
package app.keyboard.panel;

import android.text.TextUtils;
import android.view.View;

import appcontext.AppContextHolder;

import com.bralerix.event.app.EventTracker;

import event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

/** A tap on a clip (type 0): the keyboard types its text. */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardHolder.ClipboardAdapter adapter;
    public final String text;
    public final int type;

    public ContentClickListener(ClipboardHolder.ClipboardAdapter adapter, String text, int type) {
        this.adapter = adapter;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0 && !TextUtils.isEmpty(text)) {
            EventBus.getDefault().post(new DownloadEvent(17, text));
            AppContextHolder.getInstance().notifyAction();
            EventTracker.logEvent("copy_paste_tip", "paste", "click", null, null);
        }
    }
}

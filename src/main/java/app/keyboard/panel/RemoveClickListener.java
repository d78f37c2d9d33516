/*
 * Deletes one clipboard entry, using the position captured when its row was bound. The entry
 * leaves the holder's list, the manager and the adapter, and then the empty view is refreshed.
 */
package app.keyboard.panel;

import android.view.View;

import appcontext.AppContextHolder;

import com.bralerix.event.app.EventTracker;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;

/** Removes the clip at `position` from the panel and from the store. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardHolder.ClipboardAdapter adapter;
    public final int position;

    public RemoveClickListener(ClipboardHolder.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClipboardHolder holder = adapter.holder;
        ArrayList<ClipBoardItem> items = holder.items;
        // A stale or out-of-range position skips the removal but still notifies and logs.
        if (items != null && position >= 0 && position < items.size()) {
            ClipBoardItem item = items.remove(position);
            holder.manager.remove(item);
            adapter.notifyItemRemoved(position);
            // Rows after it moved up: rebinding them refreshes the positions their listeners hold.
            adapter.notifyItemRangeChanged(position, items.size() - position);
            holder.updateEmptyView();
        }
        AppContextHolder.getInstance().notifyAction();
        EventTracker.logEvent("copy_paste_tip", "delete", "click", null, null);
    }
}

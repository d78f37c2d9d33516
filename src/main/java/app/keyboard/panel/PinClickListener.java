/*
 * Toggles the pinned state of a clipboard entry when its pin button is tapped. Unpinning clears
 * the flag and re-sorts the holder's items, while pinning moves the entry to index 0. Both paths
 * renew the timestamp, write the entry back to the store and tell the adapter which rows moved and
 * changed. Pinning is refused with a toast once five entries are already pinned. Whether to pin or
 * unpin is decided from the entry captured at bind time. The change itself is applied to whatever
 * entry sits at the bind-time position now, after a bounds check.
 */
package app.keyboard.panel;

import android.view.View;

import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import appcontext.AppContextHolder;
import com.bralerix.event.app.EventTracker;
import ui.BoardManager;

public final class PinClickListener implements View.OnClickListener {
   public final ClipboardHolder.ClipboardAdapter adapter;
   public final ClipBoardItem item;
   /**
    * Position at bind time, checked against items before use.
    */
   public final int position;

   public PinClickListener(ClipboardHolder.ClipboardAdapter adapter, ClipBoardItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      ClipboardHolder.ClipboardAdapter clipboardAdapter = this.adapter;
      ClipBoardItem item = this.item;
      int position = this.position;
      // Pinned or unpinned is decided from the bound entry, not from the entry re-read below.
      if (item.isTop()) {
         if (position >= 0) {
            ArrayList<ClipBoardItem> items = clipboardAdapter.holder.items;
            if (items != null && position < items.size()) {
               ClipBoardItem clickedItem = clipboardAdapter.holder.items.get(position);
               if (clickedItem != null && clickedItem.isValid() && clipboardAdapter.holder.manager != null) {
                  // The new timestamp and cleared flag are set before sorting, so the sort places
                  // the entry by its new state.
                  clickedItem.setTimestamp(System.currentTimeMillis());
                  clickedItem.setTop(false);
                  Collections.sort(clipboardAdapter.holder.items);
                  clipboardAdapter.holder.manager.update(clickedItem);
                  if (clipboardAdapter.holder.adapter != null) {
                     if (clipboardAdapter.holder.items.size() > 1) {
                        int newPosition = clipboardAdapter.holder.items.indexOf(clickedItem);
                        if (newPosition >= 0) {
                           // For example, moving from 3 to 1 notifies a move from 3 to 1 and
                           // rebinds rows 1 to 3 (count 3), so each rebound row's listeners get
                           // their new positions.
                           if (position > newPosition) {
                              clipboardAdapter.holder.adapter.notifyItemMoved(position, newPosition);
                              clipboardAdapter.holder.adapter.notifyItemRangeChanged(newPosition, position - newPosition + 1);
                           } else if (position == newPosition) {
                              // Same position: only that row is rebound, which drops its pinned
                              // styling.
                              clipboardAdapter.holder.adapter.notifyItemRangeChanged(newPosition, 1);
                           } else {
                              clipboardAdapter.holder.adapter.notifyItemMoved(position, newPosition);
                              clipboardAdapter.holder.adapter.notifyItemRangeChanged(position, newPosition - position + 1);
                           }
                        }
                     } else {
                        // With a single entry, the whole list is refreshed.
                        clipboardAdapter.holder.adapter.notifyDataSetChanged();
                     }
                  }
               }
            }
         }
      } else {
         // At most five items can be pinned
         boolean limitReached;
         ArrayList<ClipBoardItem> items = clipboardAdapter.holder.items;
         if (items != null && !items.isEmpty()) {
            // Counts pinned entries in the holder's items, skipping nulls. At a count of 5 or more
            // the limit is reached.
            int count = 0;
            for (ClipBoardItem candidate : clipboardAdapter.holder.items) {
               if (candidate != null && candidate.isTop()) {
                  ++count;
               }
            }
            limitReached = count >= 5;
         } else {
            limitReached = false;
         }

         if (limitReached) {
            BoardManager.showToast(R.string.clipboard_top_limited);
         } else if (position >= 0) {
            ArrayList<ClipBoardItem> currentItems = clipboardAdapter.holder.items;
            if (currentItems != null && position < currentItems.size()) {
               ClipBoardItem topedItem = clipboardAdapter.holder.items.get(position);
               if (topedItem != null && topedItem.isValid() && clipboardAdapter.holder.manager != null) {
                  topedItem.setTimestamp(System.currentTimeMillis());
                  topedItem.setTop(true);
                  // A pinned entry goes straight to index 0 without sorting.
                  clipboardAdapter.holder.items.remove(position);
                  clipboardAdapter.holder.items.add(0, topedItem);
                  clipboardAdapter.holder.manager.update(topedItem);
                  if (clipboardAdapter.holder.adapter != null) {
                     if (clipboardAdapter.holder.items.size() > 1) {
                        // For example, pinning at position 4 notifies a move from 4 to 0 and then
                        // rebinds every row, since all positions up to 4 shifted. The list scrolls
                        // to the top so the pinned row is visible.
                        clipboardAdapter.holder.adapter.notifyItemMoved(position, 0);
                        clipboardAdapter.holder.adapter.notifyItemRangeChanged(0, clipboardAdapter.holder.items.size());
                        if (clipboardAdapter.holder.layoutManager != null) {
                           clipboardAdapter.holder.layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                     } else {
                        clipboardAdapter.holder.adapter.notifyDataSetChanged();
                     }
                  }
               }
            }
         }
      }

      // Runs after every tap, including a refused pin or a position that is out of range.
      AppContextHolder.getInstance().notifyAction();
      EventTracker.logEvent("copy_paste_tip", "pin", "click", null, null);
   }
}

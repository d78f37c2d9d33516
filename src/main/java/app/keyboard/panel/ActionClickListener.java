/*
 * Handles two click actions, chosen by the integer type. Type 0 sends a piece of text through the
 * system share chooser, using the context of the clipboard adapter's holder. Any other type treats
 * the adapter as a wallpaper list adapter and the argument as a list row holder. It then passes
 * the clicked wallpaper, together with every wallpaper in that list, to the adapter's click
 * callback. The adapter and argument are cast according to the type, so callers must pair them
 * exactly as these branches expect.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.kika.modulesystem.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;

import java.util.ArrayList;

import app.wallpaper.home.WallpaperListAdapter;
import appcontext.AppContextHolder;
import com.bralerix.event.app.EventTracker;
import kotlin.jvm.functions.Function2;
import listholder.ListItemHolder;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0 shares text, and any other value opens wallpapers. It also
    * decides how adapter and argument are cast.
    */
   public final int type;
   public final RecyclerView.Adapter adapter;
   /**
    * A String of text to share for type 0, otherwise the ListItemHolder of the clicked row.
    */
   public final Object argument;

   public ActionClickListener(RecyclerView.Adapter adapter, Object argument, int type) {
      this.type = type;
      this.adapter = adapter;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
	   switch (this.type) {
	      case 0:
	         // Share the clipboard text
	         ClipboardHolder.ClipboardAdapter clipboardAdapter = (ClipboardHolder.ClipboardAdapter)this.adapter;
	         String shareTextContent = (String)this.argument;
	         // Null or empty text does nothing at all: no chooser, no action notification and no
	         // event.
	         if (!TextUtils.isEmpty(shareTextContent)) {
	            try {
	               Intent sendIntent = new Intent("android.intent.action.SEND");
	               sendIntent.setType("text/plain");
	               sendIntent.putExtra("android.intent.extra.TEXT", shareTextContent);
	               Context context = clipboardAdapter.holder.context;
	               Intent shareIntent = Intent.createChooser(sendIntent, context.getResources().getString(R.string.app_name));
	               // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
	               // context that is not an Activity.
	               shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	               clipboardAdapter.holder.context.startActivity(shareIntent);
	            } catch (Exception e) {
	               e.printStackTrace();
               Toast.makeText(clipboardAdapter.holder.context, clipboardAdapter.holder.context.getString(com.ikeyboard.theme.green.zombie.skull_2.R.string.text_share_failed), Toast.LENGTH_SHORT).show();
	            }
	            // Runs whenever the text was non-empty, whether the chooser started or the failure
	            // toast was shown.
	            AppContextHolder.getInstance().notifyAction();
	            EventTracker.logEvent("copy_paste_tip", "share", "click", null, null);
	         }
	         break;
	      default:
	         // Open the clicked wallpaper together with all wallpapers of the list
	         final WallpaperListAdapter wallpaperAdapter = (WallpaperListAdapter)this.adapter;
	         final ListItemHolder holder = (ListItemHolder)this.argument;
	         // The position is read at click time, so it follows moves made since the row was
	         // bound; a row being removed or not laid out since a refresh has none.
	         if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
	            break;
	         }
	         // The adapter position indexes items directly, so items must stay in the same order
	         // as the rows the adapter reports.
	         final Item item = wallpaperAdapter.items.get(holder.getBindingAdapterPosition());
	         if (item instanceof WallpaperItem) {
	            ArrayList<WallpaperItem> wallList = new ArrayList<>();
	            // Entries that are not wallpapers are skipped. For example, with items [other, W1,
	            // W2] and a click at position 2, the list holds W1 and W2 and the clicked one is
	            // its second entry.
	            for (Object item2 : wallpaperAdapter.items) {
	               if (item2 instanceof WallpaperItem) {
	                  wallList.add((WallpaperItem)item2);
	               }
	            }
	            ArrayList furlist = new ArrayList<>(wallList.size());
	            for (WallpaperItem w : wallList) {
	               furlist.add(w.getWallpaper());
	            }
	            // Without a callback the click collects the list and then does nothing with it.
	            Function2 callback = wallpaperAdapter.onItemClick;
	            if (callback != null) {
	               callback.invoke(furlist, ((WallpaperItem)item).getWallpaper());
	            }
	         }
	      }

   }
}

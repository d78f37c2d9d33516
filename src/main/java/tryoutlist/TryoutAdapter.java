/*
 * Builds both row views in code, with no layouts. onCreateViewHolder picks a centered TextView for
 * the title type and an empty FrameLayout for every other type, and onBindViewHolder fills the row
 * by the item's class. items is a plain public list, so whoever changes it must notify the
 * adapter.
 */
package tryoutlist;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.util.ArrayList;
import java.util.List;

/** The try-out list: a time title row and native ad rows. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type code, which lets onCreateViewHolder tell title rows
        // apart from the rest.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than the title gets the container; onBindViewHolder leaves it empty for
        // items that are neither a title nor an ad.
        if (viewType == Multiple.TYPE_TITLE) {
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            // This padding is in raw pixels, not dp.
            title.setPadding(0, 24, 0, 24);
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(title) {
            };
        }
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Multiple item = items.get(position);
        if (item instanceof TryoutKeyboardTitle) {
            ((TextView) holder.itemView).setText(((TryoutKeyboardTitle) item).getTime());
        } else if (item instanceof TryoutKeyboardAd) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // Removes the previously bound ad's view from this recycled container before adding
            // the new one; a fresh ad view is created on every bind.
            container.removeAllViews();
            container.addView(((TryoutKeyboardAd) item).getAd().createView(container.getContext()));
        }
    }
}

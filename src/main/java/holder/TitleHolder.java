/*
 * Holder whose whole row is one TextView. Companion.create inflates it, and bind puts a
 * TitleItem's title in, replacing whatever a recycled row showed.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.green.zombie.skull_2.R;

/** A section title row of a feed (title_item). */
public final class TitleHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final TextView titleTV;

    public TitleHolder(TextView itemView) {
        super(itemView);
        titleTV = itemView;
    }

    public void bind(TitleItem item) {
        titleTV.setText(item.getTitle());
    }

    public static final class Companion {
        public TitleHolder create(ViewGroup parent) {
            // The cast needs title_item's root view to be a TextView, else a ClassCastException is
            // thrown when a title row is created.
            return new TitleHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}

/*
 * Holder for an empty placeholder row; nothing is bound, so the layout alone sets its look.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** An empty row standing where an ad may come (ad_placeholder_item). */
public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public PlaceholderHolder create(ViewGroup parent) {
            // Inflated without attaching, because RecyclerView adds rows itself; the parent only
            // gives the layout params.
            return new PlaceholderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}

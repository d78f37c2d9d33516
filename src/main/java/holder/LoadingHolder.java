/*
 * Holder for the feed's loading row; it binds nothing, so every instance looks the same.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** The loading row of a feed (loading_item). */
public final class LoadingHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public LoadingHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies the layout params.
            return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}

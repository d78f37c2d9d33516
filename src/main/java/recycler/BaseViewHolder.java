/*
 * Holds an item view for the store lists and adds nothing to RecyclerView.ViewHolder.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the store lists' holders. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

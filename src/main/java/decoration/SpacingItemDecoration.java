/*
 * Gives each list item the insets of the Rect chosen by its adapter position.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Insets of a list's first item, its middle items and its last item. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect first;
    private final Rect middle;
    private final Rect last;

    public SpacingItemDecoration(Rect first, Rect middle, Rect last) {
        this.first = first;
        this.middle = middle;
        this.last = last;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 is checked first, so a one-item list gets first. With five items, 0 gets
        // first, 4 gets last and 1 to 3 get middle. set copies the values, so the stored Rects are
        // never changed.
        outRect.set(position == 0 ? first : position == state.getItemCount() - 1 ? last : middle);
    }
}

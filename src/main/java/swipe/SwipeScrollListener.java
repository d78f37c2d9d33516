/*
 * Links list scrolling to SwipeTouchHelper, so an open row settles closed as soon as the list
 * moves.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Closes the opened row when the list scrolls. */
public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    private final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only vertical movement counts; a purely horizontal scroll leaves the open row as it is.
        if (dy != 0) {
            helper.closeOpened();
        }
    }
}

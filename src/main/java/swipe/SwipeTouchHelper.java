/*
 * Works by intercepting the RecyclerView's touch stream. On a down it remembers the touched holder
 * and closes a different open row. A move past the touch slop that is more horizontal than
 * vertical claims that row as selected, and onTouchEvent then moves it through SwipeCallback. On
 * release, the velocity or distance picks a target, settle animates there with a RecoverAnimation,
 * and release clears the gesture state. recyclerView, touchSlop and the escape velocities are read
 * from public fields set by the owner.
 */
package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal for list rows (after RecyclerView's ItemTouchHelper): a horizontal drag on a row
 * moves its swipe view left; on release the row opens to its full action width or closes, by the fling
 * speed or, for a slow release, by how far it went. One row is open at a time; a touch elsewhere or a
 * scroll closes it. The list owner attaches it (decoration, touch and child listeners).
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /** A row that can be swiped: the view that moves, how far it opens, the view whose touches it takes. */
    public interface Swipeable {
        View getSwipeView();

        float getActionWidth();

        View getTouchView();
    }

    /** A row settling open or closed. */
    public final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;
        final ValueAnimator animator;

        /**
         * Animates from the row's current translation, so a settle begun mid-drag or mid-animation
         * continues from where the row is; each run lasts 150 ms.
         */
        RecoverAnimation(RecyclerView.ViewHolder viewHolder, float target) {
            this.viewHolder = viewHolder;
            animator = ValueAnimator.ofFloat(((Swipeable) viewHolder).getSwipeView().getTranslationX(), target);
            animator.setDuration(150);
            // Each frame goes through SwipeCallback.translate, so the clamp and the action views'
            // visibility follow the animation.
            animator.addUpdateListener(a -> callback.translate(viewHolder, (Float) a.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each animation removes itself when it ends, so the list only holds settles
                    // that are still running.
                    recoverAnimations.remove(RecoverAnimation.this);
                }
            });
        }
    }

    public final SwipeCallback callback;
    public RecyclerView recyclerView;
    /**
     * settle adds each animation here, and each one removes itself at its end.
     */
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /**
     * Obtained on the first tracked event of a gesture and recycled by release, so each gesture
     * measures its own velocity.
     */
    public VelocityTracker velocityTracker;
    /**
     * Release speeds at or above this, in pixels per second, decide by direction alone.
     */
    public float swipeEscapeVelocity;
    /**
     * Cap passed to computeCurrentVelocity, so a faster fling reads as this value.
     */
    public float maxSwipeEscapeVelocity;
    /**
     * A horizontal drag must exceed this many pixels before a row is taken.
     */
    public int touchSlop;
    /** 2: rows open to show their actions. */
    public int mode;
    /**
     * The holder under the last down event, or null over empty space; it is only a candidate until
     * the drag qualifies.
     */
    private RecyclerView.ViewHolder touched;
    /**
     * The row being dragged; while non-null, this helper owns the gesture.
     */
    private RecyclerView.ViewHolder selected;
    /**
     * The one row left open. It is closed by a touch on another row, a scroll, or its detach.
     */
    private RecyclerView.ViewHolder opened;
    private float downX;
    private float downY;
    /**
     * The row's translation when the drag began, so dragging an already open row continues from
     * its open position.
     */
    private float startTranslation;

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Events are tracked from the down on, so the release velocity includes movement from
            // before a row was taken.
            track(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : rv.getChildViewHolder(child);
                    // Touching another row or empty space closes the open one. Touching the open
                    // row itself keeps it open so it can be dragged back or tapped.
                    if (opened != null && opened != touched) {
                        closeOpened();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Takes the row only on a mostly horizontal move beyond the slop. With slop 8,
                    // dx 12 and dy 5 qualify; dx 12 and dy 15 leave the vertical scroll to the
                    // list.
                    if (selected == null && touched instanceof Swipeable && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        selected = touched;
                        startTranslation = ((Swipeable) selected).getSwipeView().getTranslationX();
                        View touchView = ((Swipeable) selected).getTouchView();
                        // Clears the pressed state and any pending long press, so the row's own
                        // click handling does not react to a swipe.
                        touchView.setPressed(false);
                        touchView.cancelLongPress();
                        // Stops enclosing parents from intercepting the rest of the gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A gesture that ends without a qualifying drag still drops its tracker here.
                    release();
                    break;
                default:
            }
            // Returning true once a row is taken sends the rest of the gesture to onTouchEvent
            // instead of the row's children.
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            track(e);
            if (selected == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The position is the start translation plus finger travel: an open row at -120
                // dragged 50 right goes to -70.
                callback.translate(selected, startTranslation + e.getX() - downX);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                Swipeable row = (Swipeable) selected;
                // A unit of 1000 gives pixels per second.
                velocityTracker.computeCurrentVelocity(1000, maxSwipeEscapeVelocity);
                float vx = velocityTracker.getXVelocity();
                // A fast release opens on leftward motion and closes on rightward motion. A slow
                // one opens only past half the action width: with width 120, -70 opens and -50
                // closes.
                boolean open = Math.abs(vx) >= swipeEscapeVelocity ? vx < 0
                        : row.getSwipeView().getTranslationX() < -row.getActionWidth() / 2;
                settle(selected, open ? -row.getActionWidth() : 0f);
                // Recorded as open only when it settles open, so the next touch or scroll knows
                // which row to close.
                opened = open ? selected : null;
                release();
            }
        }
    };

    public SwipeTouchHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    private void track(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    /**
     * Ends a gesture by forgetting the selected row and recycling the tracker; touched and opened
     * stay as they are.
     */
    private void release() {
        selected = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void settle(RecyclerView.ViewHolder holder, float target) {
        RecoverAnimation animation = new RecoverAnimation(holder, target);
        recoverAnimations.add(animation);
        animation.animator.start();
    }

    /** Closes the open row, if any. */
    public void closeOpened() {
        // opened is cleared at once, while the row may still be animating shut.
        if (opened != null) {
            settle(opened, 0f);
            opened = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A recycled row must not come back open. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Uses the recyclerView field, so the owner sets it before registering this as a child
        // listener.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder instanceof Swipeable) {
            // Snaps the row closed with no animation and hides its actions.
            callback.clearView(holder);
            if (holder == opened) {
                opened = null;
            }
        }
    }
}

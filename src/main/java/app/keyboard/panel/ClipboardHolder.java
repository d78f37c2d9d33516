/*
 * Shows the keyboard's clipboard panel as a vertical list of stored entries, with swipe-revealed
 * pin, share and remove buttons and a label shown when the list is empty. The constructor wires
 * the list and attaches a swipe helper. It then copies the store's entries into items and sorts
 * them. The adapter reads items, and the per-row click listeners edit it in place.
 * ClipboardAdapter binds each row and gives its listeners the row's text, entry and bind-time
 * position. ItemViewHolder tells the swipe helper which view slides, which view takes touches and
 * how far the row opens.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull_2.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import base.BaseHolder;
import clipboard.ClipboardStore;
import event.DownloadEvent;
import theme.KeyboardSettingsHolder;
import swipe.SwipeCallback;
import swipe.SwipeScrollListener;
import swipe.SwipeTouchHelper;
import util.DimensionUtils;
import listener.ClipboardRowHeightTask;

public final class ClipboardHolder extends BaseHolder implements View.OnClickListener {

    /**
     * Used to inflate rows, and read by the row listeners to start the share chooser and show
     * toasts.
     */
    public Context context;

    public LinearLayoutManager layoutManager;

    /**
     * Sorted copy of the store's entries. The adapter and the listeners index it by position, so
     * every change to it must be followed by an adapter notification.
     */
    public ArrayList<ClipBoardItem> items;

    public ClipboardAdapter adapter;

    public AppCompatTextView emptyView;

    /**
     * Singleton store that supplies the entries; the pin listener writes changed entries back
     * through it.
     */
    public ClipboardStore manager;

    public ClipboardHolder(Context context, View view) {
        super(view);

        this.context = context;

        this.manager = ClipboardStore.getInstance();

        RecyclerView recyclerView = view.findViewById(R.id.coverflow);

        emptyView = view.findViewById(R.id.tv_clipboard_empty);
        // The empty label takes the theme's "colorSuggested" color, with 0 as the fallback.
        int color = KeyboardSettingsHolder.Holder.INSTANCE.getColor("colorSuggested", 0);
        emptyView.setTextColor(color);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);

        SwipeCallback callback = new SwipeCallback();
        SwipeTouchHelper touchHelper = new SwipeTouchHelper(callback);
        // Attach the swipe helper to the list, detaching it from a previous one first
        RecyclerView attachedView = touchHelper.recyclerView;
        // When the helper is already attached to this list, nothing is registered again, so no
        // listener is added twice.
        if (attachedView != recyclerView) {
            if (attachedView != null) {
                attachedView.removeItemDecoration(touchHelper);
                touchHelper.recyclerView.removeOnItemTouchListener(touchHelper.itemTouchListener);
                touchHelper.recyclerView.removeOnChildAttachStateChangeListener(touchHelper);
                for (int remaining = touchHelper.recoverAnimations.size() - 1; remaining >= 0; remaining--) {
                    SwipeTouchHelper.RecoverAnimation animation = (SwipeTouchHelper.RecoverAnimation) touchHelper.recoverAnimations.get(0);
                    touchHelper.callback.clearView(animation.viewHolder);
                }
                touchHelper.recoverAnimations.clear();
                // A recycled VelocityTracker must not be used again, so the field is cleared after
                // recycle.
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
            }
            touchHelper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            // Swipe thresholds are read in pixels for this list's display: the two escape
            // velocities come from dimension resources and the touch slop from ViewConfiguration.
            touchHelper.swipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.maxSwipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            // The helper hooks into the list four ways, as an item decoration, item touch
            // listener, child attach listener and scroll listener.
            touchHelper.recyclerView.addItemDecoration(touchHelper);
            touchHelper.recyclerView.addOnItemTouchListener(touchHelper.itemTouchListener);
            touchHelper.recyclerView.addOnChildAttachStateChangeListener(touchHelper);
            touchHelper.recyclerView.addOnScrollListener(new SwipeScrollListener(touchHelper));
        }
        touchHelper.mode = 2;

        // Copying keeps the sort below, and the listeners' in-place edits, from reordering the
        // collection the store returned. The order comes from ClipBoardItem's own comparison.
        items = new ArrayList<>(manager.getItems());
        Collections.sort(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Shows the label when items is null or empty and hides it otherwise. It must run again
     * whenever items changes size for the label to stay correct.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        if (context == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv1) {
            final String text = (String) view.getTag();

            if (TextUtils.isEmpty(text)) {
                return;
            }
            EventBus.getDefault().post(new DownloadEvent(17, text));
        }
    }

    /**
     * Reads items through the enclosing holder on every call, so edits to items appear only after
     * a notify call.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {

        // Gives the item click listeners access to the enclosing holder
        public final ClipboardHolder holder = ClipboardHolder.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the
            // parent.
            View itemView = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // A position at or past the end of items yields no entry.
            final ClipBoardItem item = items != null && position < items.size() ? items.get(position) : null;
            // A null content is shown as an empty string, and the share listener then receives
            // that empty string and does nothing.
            final String textToCopyAndShareSend = item.getContent() == null ? "" : item.getContent();
            vh.contentView.setText(textToCopyAndShareSend);
            vh.contentView.setOnClickListener(new ContentClickListener(this, textToCopyAndShareSend, 0));
            // Posting queues the task on the text view, so it runs after this bind has returned.
            vh.contentView.post(new ClipboardRowHeightTask(vh, 3));
            // The pin and remove listeners keep the bind-time position, so a row must be rebound
            // after entries move or those buttons act on whichever entry now sits at that index.
            vh.topButton.setOnClickListener(new PinClickListener(this, item, position));
            vh.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            vh.shareButton.setOnClickListener(new ActionClickListener(this, textToCopyAndShareSend, 0));
            // Both branches set the icon, the background and the divider, because recycled rows
            // keep whatever the previous bind left there.
            if (item.isTop()) {
                vh.topIcon.setVisibility(View.VISIBLE);
                vh.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                vh.splitView.setVisibility(View.VISIBLE);
            } else {
                vh.topIcon.setVisibility(View.GONE);
                vh.itemLayout.setBackground(null);
                vh.splitView.setVisibility(View.GONE);
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Row views for one clipboard entry. As a Swipeable it lets itemLayout slide to uncover the
     * buttons while contentView receives the touch.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements SwipeTouchHelper.Swipeable {

        public final View itemLayout;

        public final TextView contentView;

        public View topButton;

        public View shareButton;

        public View removeButton;

        public View slideView;

        public View topIcon;

        public View splitView;

        public ItemViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.rl_clipboard_item);
            this.contentView = view.findViewById(R.id.tv1);
            this.topButton = view.findViewById(R.id.button_top);
            this.shareButton = view.findViewById(R.id.button_share);
            this.removeButton = view.findViewById(R.id.button_remove);
            this.slideView = view.findViewById(com.applovin.mediation.adapters.facebook.R.id.slide);
            this.topIcon = view.findViewById(R.id.iv_clipboard_item_top);
            this.splitView = view.findViewById(R.id.view_button_split);
        }

        @Override
        public final View getSwipeView() {
            return this.itemLayout;
        }

        @Override
        public final float getActionWidth() {
            // The action area is 48 dp × 3 = 144 dp, converted to pixels for this row's display.
            float dimension = DimensionUtils.dpToPx(this.itemView.getContext(), 48.0f * 3);
            return dimension;
        }

        @Override
        public final View getTouchView() {
            return this.contentView;
        }
    }
}

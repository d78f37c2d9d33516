/*
 * A posted task that sizes a clipboard row's sliding action view to the row's laid-out height;
 * other type values do nothing.
 */
package listener;

import android.view.ViewGroup;

import app.keyboard.panel.ClipboardHolder;

/**
 * Posted once a row is laid out, by `type`: 3 a clipboard row, whose action strip behind it takes the
 * row's height.
 */
public final class ClipboardRowHeightTask implements Runnable {
    public final Object target;
    public final int type;

    public ClipboardRowHeightTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                // For type 3, target must be a ClipboardHolder.ItemViewHolder.
                ClipboardHolder.ItemViewHolder holder = (ClipboardHolder.ItemViewHolder) target;
                ViewGroup.LayoutParams params = holder.slideView.getLayoutParams();
                // Posting lets the row be laid out first; before layout, getHeight returns 0.
                params.height = holder.itemLayout.getHeight();
                holder.slideView.setLayoutParams(params);
                break;
            }
            default:
        }
    }
}

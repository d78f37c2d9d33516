package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;

import app.keyboard.panel.ClipboardHolder;

/**
 * The app's posted runnables, chosen by `type`. 3: a clipboard row after its text is laid out: the
 * action strip behind it takes the row's height.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                ClipboardHolder.ItemViewHolder holder = (ClipboardHolder.ItemViewHolder) target;
                ViewGroup.LayoutParams params = holder.slideView.getLayoutParams();
                params.height = holder.itemLayout.getHeight();
                holder.slideView.setLayoutParams(params);
                break;
            }
            default:
        }
    }
}

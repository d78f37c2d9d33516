/*
 * Holder whose FrameLayout root hosts whatever view the bound NativeAd creates. Companion.create
 * inflates the row, and bind refills it each time the row is reused.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import nativead.NativeAd;

/** A native ad row of a feed (native_ad_item): the row shows the bound ad's view. */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final FrameLayout container;

    public NativeAdHolder(FrameLayout itemView) {
        super(itemView);
        container = itemView;
    }

    public void bind(NativeAd ad) {
        // Clearing first drops the previous ad's view from a recycled row; a null ad leaves the
        // row empty.
        container.removeAllViews();
        if (ad != null) {
            container.addView(ad.createView(container.getContext()));
        }
    }

    public static final class Companion {
        public NativeAdHolder create(ViewGroup parent) {
            // The cast needs native_ad_item's root to be a FrameLayout.
            return new NativeAdHolder((FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}

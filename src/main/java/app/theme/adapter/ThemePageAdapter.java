/*
 * Feeds a RecyclerView from a list of Item objects and uses each item's layout resource id as its
 * view type. getItemViewType picks the layout from the item's class, and onCreateViewHolder turns
 * that id back into a holder. onBindViewHolder binds only when the holder and the item are of
 * matching kinds. Taps on theme page items go through the holder to itemClickListener, which is
 * read at click time. The preview keyboard holder is built here by checking each required child
 * view, and building it throws when one is missing.
 */
package app.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import listener.MoreAppsOrPreviewClickListener;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

import databinding.PreviewKeyboardItemBinding;

import holder.LoadingHolder;
import holder.NativeAdHolder;
import holder.PlaceholderHolder;
import holder.TitleHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import themeholder.PreviewKeyboardHolder;
import themeholder.ThemePageHolder;

import listener.ToolbarBackListener;

public final class ThemePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case theme page taps are ignored; it can be set or replaced after
     * holders exist.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;
    /**
     * Raw list filled by callers; each element must be an Item, or the casts in getItemViewType
     * and onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = (Item) this.items.get(position);
        // Checks run in order and the first matching class wins. Any other Item gets the
        // placeholder layout, which the default branch of onCreateViewHolder maps to
        // PlaceholderHolder. For example, a TitleItem yields R.layout.title_item and so a
        // TitleHolder.
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item : item instanceof TitleItem ? R.layout.title_item : item instanceof LoadingItem ? R.layout.loading_item : item instanceof NativeAdItem ? R.layout.native_ad_item : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Item item = (Item) this.items.get(position);
        // A holder and item that don't match bind nothing and fall through to the final return.
        if (viewHolder instanceof PreviewKeyboardHolder && (item instanceof PreviewItem)) {
            PreviewKeyboardHolder previewHolder = (PreviewKeyboardHolder) viewHolder;
            PreviewItem previewItem = (PreviewItem) item;
            // Consumes the Boolean it is given and does nothing else; the same instance serves
            // both listeners below.
            final class PreviewClickAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    ((Boolean) o).booleanValue();
                    return Unit.INSTANCE;
                }

                public PreviewClickAction() {
                    super(1);
                }
            }
            PreviewClickAction previewClickAction = new PreviewClickAction();
            if (previewItem != null) {
                // The package name is set before refresh, which is called last, once both
                // listeners are attached.
                previewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewHolder.binding.keyboardContainer.setOnClickListener(new MoreAppsOrPreviewClickListener(previewClickAction, 6));
                previewHolder.binding.applyV.setOnClickListener(new ToolbarBackListener(previewClickAction, 5));
                previewHolder.binding.keyboardContainer.refresh();
                return;
            }
            return;
        } else if (viewHolder instanceof TitleHolder && (item instanceof TitleItem)) {
            ((TitleHolder) viewHolder).bind((TitleItem) item);
            return;
        } else if (viewHolder instanceof ThemePageHolder && (item instanceof ThemePageItem)) {
            ((ThemePageHolder) viewHolder).bind((ThemePageItem) item);
            return;
        } else if (viewHolder instanceof NativeAdHolder && (item instanceof NativeAdItem)) {
            ((NativeAdHolder) viewHolder).bind(((NativeAdItem) item).getAd());
            return;
        } else {
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the layout id returned by getItemViewType, so each case here matches one of
        // those ids.
        switch (viewType) {
            case R.layout.loading_item:
                return LoadingHolder.Companion.create(viewGroup);
            case R.layout.more_apps_item_no_title:
                final ThemePageAdapter themePageAdapter = this;
                // Reads itemClickListener from the adapter on each invoke instead of capturing it,
                // so a listener set later still receives clicks.
                final class ItemClickAction extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        ThemePageItem themePageItem = (ThemePageItem) o;
                        Function1<? super ThemePageItem, Unit> listener = themePageAdapter.itemClickListener;
                        if (listener != null) {
                            listener.invoke(themePageItem);
                        }
                        return Unit.INSTANCE;
                    }

                    public ItemClickAction() {
                        super(1);
                    }
                }
                return ThemePageHolder.Companion.create(viewGroup, new ItemClickAction());
            case R.layout.native_ad_item:
                return NativeAdHolder.Companion.create(viewGroup);
            case R.layout.preview_keyboard_item: {
                PreviewKeyboardHolder.Companion companion = PreviewKeyboardHolder.Companion;
                // Inflated against the parent for layout params but not attached, because
                // RecyclerView attaches the holder's view itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_keyboard_item, viewGroup, false);
                // Binds the layout; reports the first required view that is missing
                int missingId = R.id.KeyboardContainer;
                // missingId is advanced before each check, or set in the failure branch for the
                // last two, so it holds the absent view's id when the chain stops. For example, a
                // missing keyPopupTV leaves missingId at R.id.keyPopupTV.
                KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.keyPopupTV;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                            if (stripeView != null) {
                                                // Only the root, keyboard container, apply view and
                                                // stripe view go into the binding; the other views
                                                // are only checked for presence.
                                                PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(root, keyboardContainer, applyV, stripeView);
                                                return new PreviewKeyboardHolder(binding);
                                            }
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its full resource name for the message, and a
                // NullPointerException is thrown instead of returning a holder.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.title_item:
                return TitleHolder.Companion.create(viewGroup);
            // Covers the placeholder layout and any unknown view type.
            default:
                return PlaceholderHolder.Companion.create(viewGroup);
        }
    }
}

/*
 * Opens the detail page for a tapped category cover: the adapter supplies the context, the thumb
 * supplies the theme key, and the intent built by ThemePageFragment is started directly.
 */
package theme;

import android.content.Context;
import android.view.View;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

import app.keyboard.home.ThemePageFragment;

/** A tap on a category cover: opens that theme's detail. */
public final class ThemeThumbClickListener implements View.OnClickListener {
    private final ThemeThumbAdapter adapter;
    private final SingleCategoryThemeThumb thumb;
    private final int position;

    public ThemeThumbClickListener(ThemeThumbAdapter adapter, SingleCategoryThemeThumb thumb, int position) {
        this.adapter = adapter;
        this.thumb = thumb;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        // The intent is started without a result, so the detail page reports nothing back to this
        // list.
        context.startActivity(ThemePageFragment.detailIntent(context, thumb.getKey(), null, -1));
    }
}

/*
 * Callback that loads an image URL into the activity's icon view with Glide, showing the
 * placeholder icon while loading and on error, with center crop and rounded corners of
 * DimensionUtils.dpToPx(activity, 2.0f) pixels.
 */
package app.emoticon.callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import util.DimensionUtils;

public final class StickerUrlLoader extends Lambda implements Function1 {
    public final EmoticonContentActivity activity;

    public StickerUrlLoader(EmoticonContentActivity activity) {
        super(1);

        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        final String url = (String) o;

        // Null, empty or whitespace-only strings skip the request, so the icon keeps whatever it
        // showed before; for example "  " loads nothing.
        if (!(url == null || StringsKt.isBlank(url))) {
            Glide.with(activity).load(url).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).apply(new RequestOptions().centerCrop().transform(new RoundedCorners(DimensionUtils.dpToPx(activity, 2.0f)))).into(EmoticonContentActivity.getBinding(activity).icon);
        }
        return Unit.INSTANCE;
    }
}

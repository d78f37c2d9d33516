/*
 * Callback that loads a drawable resource id into the activity's icon view with Glide,
 * center-cropped and with rounded corners, and shows the placeholder icon both while loading and
 * when loading fails.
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

import util.DimensionUtils;

public final class StickerResourceLoader extends Lambda implements Function1 {
    public final EmoticonContentActivity activity;

    public StickerResourceLoader(EmoticonContentActivity activity) {
        super(1);

        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        final Integer resId = (Integer) o;

        // A null id is still handed to Glide; only an explicit 0 skips loading
        if (resId == null || resId != 0) {
            // The rounding radius is DimensionUtils.dpToPx(activity, 2.0f) pixels, and
            // Glide.with(activity) ties this request to the activity's lifecycle.
            Glide.with(activity).load(resId).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).apply(new RequestOptions().centerCrop().transform(new RoundedCorners(DimensionUtils.dpToPx(activity, 2.0f)))).into(EmoticonContentActivity.getBinding(activity).icon);
        }
        return Unit.INSTANCE;
    }
}

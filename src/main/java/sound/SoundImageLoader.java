/*
 * Loads an image URL into a SoundContentActivity, as a one-argument Kotlin function bound to that
 * activity. Glide puts the image, center-cropped, into the previewImage view of the activity's
 * binding. A default background color shows while the image loads and again if the load fails.
 */
package sound;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.sound.ui.SoundContentActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SoundImageLoader extends Lambda implements Function1 {
    public final SoundContentActivity activity;

    public SoundImageLoader(SoundContentActivity soundContentActivity) {
        super(1);
        this.activity = soundContentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String imageUrl = (String) obj;
        Glide.with(activity).load(imageUrl).placeholder(R.color.item_default_background).error(R.color.item_default_background).apply(new RequestOptions().centerCrop()).into(SoundContentActivity.getBinding(activity).previewImage);
        return Unit.INSTANCE;
    }
}

package sound;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.sound.ui.SoundContentActivity;

import unit.Unit;

import function.UnitCallback;

import lambda.LambdaBase;

import loadoptions.LoadOptions;

public final class SoundImageLoader extends LambdaBase implements UnitCallback {
    public final SoundContentActivity activity;

    public SoundImageLoader(SoundContentActivity soundContentActivity) {
        super(1);
        this.activity = soundContentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same color is both placeholder and error image, so a slow or failed load leaves the
        // same plain background.
        String imageUrl = (String) obj;
        ((RequestBuilder) ((RequestBuilder) Glide.l(activity).i(imageUrl).placeholder(R.color.item_default_background)).error(R.color.item_default_background)).a(new LoadOptions().withDefaults()).V(SoundContentActivity.getBinding(activity).previewImage);
        return Unit.INSTANCE;
    }
}

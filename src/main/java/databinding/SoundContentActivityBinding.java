/*
 * Inflates its layout with no parent, and the private constructor then finds the title and preview
 * views by id; an id the layout lacks leaves that field null. inflate is the only way to get an
 * instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.green.zombie.skull_2.R;

public final class SoundContentActivityBinding implements ViewBinding {
    public final View root;
    public final TextView titleView;
    public final ImageView previewImage;

    private SoundContentActivityBinding(View root) {
        this.root = root;
        titleView = root.findViewById(R.id.title_view);
        previewImage = root.findViewById(R.id.preview_image);
    }

    public static SoundContentActivityBinding inflate(LayoutInflater inflater) {
        return new SoundContentActivityBinding(inflater.inflate(R.layout.sound_content_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

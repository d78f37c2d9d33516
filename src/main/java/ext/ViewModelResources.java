/*
 * Static helpers that look up drawables and strings through the view model's Application, so no
 * Activity context is needed; the private constructor keeps the class from being instantiated.
 */
package ext;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

/** Resources of a view model's application. */
public final class ViewModelResources {
    private ViewModelResources() {
    }

    public static Drawable getDrawable(AndroidViewModel viewModel, @DrawableRes int id) {
        // ContextCompat picks the platform call that fits the device's API level.
        return ContextCompat.getDrawable(viewModel.getApplication(), id);
    }

    public static String getString(AndroidViewModel viewModel, @StringRes int id) {
        return viewModel.getApplication().getString(id);
    }
}

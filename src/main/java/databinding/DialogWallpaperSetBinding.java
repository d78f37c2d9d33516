/*
 * Inflates the wallpaper-set dialog layout and keeps its root, the three target buttons, a
 * progress view and an ad card, each looked up by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** Binding of dialog_wallpaper_set. */
public final class DialogWallpaperSetBinding implements ViewBinding {
    public final LinearLayout root;
    public final View wallpaperButton;
    public final View lockScreenButton;
    public final View bothButton;
    public final View progressBar;
    public final CardView adFrame;

    public DialogWallpaperSetBinding(LinearLayout root, View wallpaperButton, View lockScreenButton, View bothButton,
            View progressBar, CardView adFrame) {
        this.root = root;
        this.wallpaperButton = wallpaperButton;
        this.lockScreenButton = lockScreenButton;
        this.bothButton = bothButton;
        this.progressBar = progressBar;
        this.adFrame = adFrame;
    }

    public static DialogWallpaperSetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view itself.
        View view = inflater.inflate(R.layout.dialog_wallpaper_set, parent, false);
        // The cast assumes the layout's root is a LinearLayout. An id missing from the layout
        // makes its field null.
        return new DialogWallpaperSetBinding((LinearLayout) view, view.findViewById(R.id.wallpaperButton),
                view.findViewById(R.id.lockScreenButton), view.findViewById(R.id.bothButton),
                view.findViewById(R.id.progressBar), view.findViewById(R.id.adFrame));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

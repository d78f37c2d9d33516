/*
 * Inflates the DIY theme save layout and finds all its views once, in the private constructor.
 * inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.green.zombie.skull_2.R;

/** Binding of diy_theme_save.xml; themePreview is its included theme_preview layout. */
public final class DiyThemeSaveBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final View bgAdView;
    public final TextView tvAdUnlock;
    public final TextView tvDiyThemeSaveApply;
    public final FrameLayout themePreviewLayout;
    public final ViewBinding themePreview;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final FrameLayout adContainer;
    public final ImageView loadingIV;

    private DiyThemeSaveBinding(View root) {
        rootView = root;
        ivDiyThemeSaveClose = root.findViewById(R.id.iv_diy_theme_save_close);
        bgAdView = root.findViewById(R.id.bgAdView);
        tvAdUnlock = root.findViewById(R.id.tvAdUnlock);
        tvDiyThemeSaveApply = root.findViewById(R.id.tv_diy_theme_save_apply);
        themePreviewLayout = root.findViewById(R.id.theme_preview_layout);
        View preview = root.findViewById(R.id.theme_preview);
        // The included preview is exposed as a ViewBinding whose getRoot returns the theme_preview
        // view found here, or null if the layout lacks that id.
        themePreview = () -> preview;
        fabKeyboardPreviewSwitch = root.findViewById(R.id.fab_keyboard_preview_switch);
        adContainer = root.findViewById(R.id.adContainer);
        loadingIV = root.findViewById(R.id.loadingIV);
    }

    public static DiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params from XML are not applied. The caller
        // attaches the view itself.
        return new DiyThemeSaveBinding(inflater.inflate(R.layout.diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Sets up the window of full-screen pages: setImmersive lets content draw under a transparent
 * status bar, and applyWindowInsets then pads the root so its content clears the system bars.
 */
package screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bralerix.ui.BaseActivity;

/** Window set-up of the app's full-screen pages. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Lays the page out behind a transparent status bar (edge to edge). */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Pads the screen's root view by the system bars, so its content stays clear of them. */
    public static void applyWindowInsets(BaseActivity activity) {
        View root = activity.getRootView();
        // A page with no root view gets no listener.
        if (root == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces the root's padding on every insets pass, so any earlier padding is
            // overwritten; returning the insets unconsumed lets children see them too.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}

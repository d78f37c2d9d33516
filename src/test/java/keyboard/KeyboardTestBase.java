/*
 * Brings the keyboard service up in the order the system would: it creates the service, takes its
 * input-method interface, builds and lays out its input view, then starts input on an editor and
 * shows the input view for it. Subclasses call startKeyboard once per test and then read the
 * fields it fills; the After hook destroys the service only if startKeyboard ran.
 */
package keyboard;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.android.inputmethod.latin.LatinIME;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** Starts the keyboard service as Android does and binds an editor to it. */
public abstract class KeyboardTestBase {
    protected final android.app.Application app = RuntimeEnvironment.getApplication();
    protected ServiceController<LatinIME> controller;
    protected LatinIME ime;
    protected View root;
    protected EditText editor;
    protected EditorInfo info;

    protected void startKeyboard(int inputType) {
        controller = Robolectric.buildService(LatinIME.class).create();
        ime = controller.get();
        InputMethod method = (InputMethod) ime.onCreateInputMethodInterface();
        root = ime.onCreateInputView();
        // The keyboard window: an activity window stands in for it, so the input view is attached.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        // The input view is measured 1080 wide with height capped at 1200, then laid out at its
        // measured height, so its keys have real sizes before any test touches them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        editor = new EditText(app);
        info = new EditorInfo();
        method.startInput(editor.onCreateInputConnection(info), info);
        info.packageName = "com.example.editor";
        // The package and inputType are written after the input connection is created, because
        // EditText fills this same EditorInfo there and would otherwise replace the test's
        // inputType.
        info.inputType = inputType;
        ime.onStartInputView(info, false);
        // Runs the work posted by onStartInputView so the view is settled before assertions.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopKeyboard() {
        if (controller != null) {
            controller.destroy();
        }
    }
}

/*
 * Runs the app once under Robolectric with native graphics and reports what ends up on screen. A
 * local content server starts first, and the API client is pointed at it. The class to start comes
 * from the start property or the manifest's launcher activity, and it is built as a service or an
 * activity with the parsed extras. After the main looper runs for the given seconds, the visible
 * texts are printed and the root view is drawn into target/start.png.
 */
package start;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.bralerix.data.net.ApiClient;
import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would (not one of the tests; surefire's default
 * includes leave it out). mvn -q test -Dtest=AppStart [-Dstart=activity or service class]
 * [-Dextras=key=value,key=value] [-Dseconds=3]: launches the manifest's launcher activity, or the named
 * activity with string extras, or the named service (an input method gets its input view over an editor),
 * lets the main looper run, prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentServer content = ContentServer.start();
        ApiClient.setBaseUrl(content.getBaseUrl());
        System.out.println("Content server: " + content.getBaseUrl());
        // An empty property means the launcher activity of this package is resolved from the
        // manifest instead.
        String name = System.getProperty("start", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                throw new IllegalStateException("the manifest declares no launcher activity; name one with -Dstart=");
            }
            name = info.activityInfo.name;
        }
        Class<?> type = Class.forName(name);
        Intent intent = new Intent(context, type);
        // Extras are comma-separated key=value pairs, and only the first '=' splits, so "a=b=c"
        // gives key a and value "b=c". A piece with no '=' or a leading '=', including the empty
        // default, is skipped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        View root;
        // A service that is not an input method is only created, and the method returns right
        // there.
        if (Service.class.isAssignableFrom(type)) {
            Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
            if (!(service instanceof InputMethodService)) {
                System.out.println("Service " + name + " started");
                return;
            }
            InputMethodService ime = (InputMethodService) service;
            root = ime.onCreateInputView();
            // The input view is created first, then onStartInputView gets a fresh editor info
            // carrying only this app's package.
            EditorInfo editor = new EditorInfo();
            editor.packageName = context.getPackageName();
            ime.onStartInputView(editor, false);
        } else {
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            settle();
            // A screen that hands over and closes (the splash) is followed to the screen it opened, as Android shows it.
            Intent next;
            // The loop continues only while the current activity is finishing and has started an
            // intent with an explicit component. So a splash that opens the main screen and closes
            // yields the main screen, while an open activity or an implicit intent ends the chain.
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null
                    && next.getComponent() != null) {
                name = next.getComponent().getClassName();
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
                settle();
            }
            root = activity.getWindow().getDecorView();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
        System.out.println("Screen of " + name + ":");
        printTexts(root);
        // A root that was never laid out (width 0, as an unattached input view) is measured 1080
        // wide with height at most 1920. Its height is then taken from that measure, at least 1,
        // so createBitmap gets a positive size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, width, root.getMeasuredHeight());
            height = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        content.stop();
    }

    /** Lets the main looper run for a second of real time, so answers of the content server arrive. */
    private static void settle() throws InterruptedException {
        // Each round gives 100 ms of looper time, then 50 ms of real sleep so replies from other
        // threads can post back; the last idle runs whatever they posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped with its whole subtree, and a text
     * view prints only when its text is non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

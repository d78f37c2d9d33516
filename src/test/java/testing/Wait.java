/*
 * until checks the condition, then idles the main looper and sleeps 20 ms, repeating until it
 * holds. Past the deadline it throws an AssertionError. A condition already true returns at once.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (answers from the content server come on other threads). */
public final class Wait {
    private Wait() {
    }

    public static void until(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

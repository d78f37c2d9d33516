/*
 * A process-wide flag set by the try-out page, volatile so every thread sees the latest write.
 */
package util;

/** Whether the try-out page is on screen, for the keyboard that shows there. */
public final class AppVisibility {
    private static volatile boolean foreground;

    private AppVisibility() {
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }
}

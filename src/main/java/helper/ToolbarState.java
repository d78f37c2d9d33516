/*
 * One mutable static flag, process-wide; the private constructor blocks instances.
 */
package helper;

/** While true the keyboard toolbar ignores clicks. */
public final class ToolbarState {
    public static boolean disabled;

    private ToolbarState() {
    }
}

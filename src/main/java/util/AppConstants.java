package util;

/** Build constants: buildMode 0 is the release build. */
public final class AppConstants {
    public static int buildMode;

    private AppConstants() {
    }
}

/*
 * One static slot shared by every reader and writer in the process.
 */
package savepage;

/** Where the DIY theme being saved came from: the url of its background image, null for the user's own picture. */
public final class ThemeSaveSource {
    public static String imageUrl;

    private ThemeSaveSource() {
    }
}

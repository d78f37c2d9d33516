/*
 * Holds value types for a theme's gravity background. The private constructor means only the
 * nested Item is ever created, one per falling item with its drawable name, body shape and
 * density.
 */
package gravity;

/** The gravity background of a keyboard theme: its falling items. */
public final class GravityTheme {
    private GravityTheme() {
    }

    public static final class Item {
        /** Drawable name of the theme. */
        public final String image;
        /** Circle body or box body. */
        public final boolean circle;
        public final float density;

        public Item(String image, boolean circle, float density) {
            this.image = image;
            this.circle = circle;
            this.density = density;
        }
    }
}

/*
 * Resolves a theme's look by resource name at call time. Each getter asks the given Resources for
 * an identifier in resourcePackage and reads that resource, so the same code serves any package
 * whose Resources are passed in. A missing name gives null or the caller's default, and having no
 * Resources behaves as if every name were missing.
 */
package theme;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import gravity.GravityTheme;

/**
 * A keyboard theme: its package and name, and its colours and drawables looked up by name (e.g.
 * "keyboard_background", "colorSuggested") in the resources of the package that carries them.
 */
public class KeyboardConfig {
    public String packageName;
    public String themeName;
    protected final Resources resources;
    protected final String resourcePackage;

    public KeyboardConfig(String packageName, String themeName, Resources resources, String resourcePackage) {
        this.packageName = packageName;
        this.themeName = themeName;
        this.resources = resources;
        this.resourcePackage = resourcePackage;
    }

    private int resourceId(String name, String type) {
        // 0 is what Resources returns for an unknown name, and also what a null Resources yields
        // here.
        return resources == null ? 0 : resources.getIdentifier(name, type, resourcePackage);
    }

    /** The drawable of this name, or null when the theme has none. */
    public Drawable getDrawable(String name) {
        int id = resourceId(name, "drawable");
        // An id can resolve while the resource still fails to load; that case also returns null.
        try {
            return id == 0 ? null : resources.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The colour of this name, or defValue when the theme has none. */
    public int getColor(String name, int defValue) {
        int id = resourceId(name, "color");
        // E.g. getColor("colorSuggested", Color.WHITE) gives white unless the theme defines that
        // colour.
        return id == 0 ? defValue : resources.getColor(id, null);
    }

    public Drawable getPreviewImage(String name) {
        return getDrawable(name);
    }

    public Drawable getIcon() {
        // Icons are always looked up under the fixed name "ic_icon".
        return getDrawable("ic_icon");
    }

    /** The gravity background's items: string array "gravity_items", each "drawable,circle|box,density". */
    public List<GravityTheme.Item> getGravityItems() {
        List<GravityTheme.Item> items = new ArrayList<>();
        int id = resourceId("gravity_items", "array");
        // Without the array, the loop runs over nothing and the list is empty.
        for (String entry : id == 0 ? new String[0] : resources.getStringArray(id)) {
            String[] parts = entry.split(",");
            // E.g. "star,circle,0.5" becomes drawable star, circle true, density 0.5. Any second
            // field other than "circle" gives false.
            items.add(new GravityTheme.Item(parts[0], "circle".equals(parts[1]), Float.parseFloat(parts[2])));
        }
        return items;
    }
}

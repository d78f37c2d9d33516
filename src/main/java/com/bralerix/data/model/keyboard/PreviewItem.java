/*
 * A list row that names, by package, the theme whose keyboard preview it shows; it holds nothing
 * else.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** The keyboard preview row: previews the theme of packageName. */
public class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}

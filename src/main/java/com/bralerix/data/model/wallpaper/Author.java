/*
 * Immutable author name of a wallpaper, null when the JSON lacks it. It is Serializable because
 * Wallpaper writes it into its Parcel.
 */
package com.bralerix.data.model.wallpaper;

import java.io.Serializable;

/** The author of a wallpaper. */
public class Author implements Serializable {
    private final String name;

    public Author(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

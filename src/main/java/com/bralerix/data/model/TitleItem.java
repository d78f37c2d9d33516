/*
 * Carries only the section's title text, fixed at construction.
 */
package com.bralerix.data.model;

/** A section title row. */
public class TitleItem implements Item {
    private final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Immutable state of one toolbar entry. Both values are fixed at construction, so a changed red
 * dot or theme image needs a new instance.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

/** A keyboard toolbar entry: whether it shows a red dot and the theme image it asks for. */
public final class EntryModel {
    private final boolean redDot;
    private final String themeImageName;

    public EntryModel(boolean redDot, String themeImageName) {
        this.redDot = redDot;
        this.themeImageName = themeImageName;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getThemeImageName() {
        return themeImageName;
    }
}

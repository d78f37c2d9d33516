/*
 * Only one display mode exists, so every entry described by this type is drawn tinted.
 */
package app.keyboard.entry;

/** How a toolbar entry shows: TINT is an icon tinted with the theme colour. */
public enum EntryType {
    TINT
}

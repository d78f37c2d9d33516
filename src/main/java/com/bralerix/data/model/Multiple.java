/*
 * Row types are plain int constants, and each implementation returns one from getItemType.
 */
package com.bralerix.data.model;

/** One row of the try-out list; the adapter picks a layout by its type. */
public interface Multiple {
    int TYPE_TITLE = 0;
    int TYPE_AD = 1;

    int getItemType();
}

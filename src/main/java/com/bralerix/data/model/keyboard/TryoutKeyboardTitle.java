/*
 * A try-out list row carrying an id and a ready-made time string; it does no formatting itself.
 * getItemType always returns TYPE_TITLE, so the adapter uses the title layout.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The try-out list's title row, stamped with the time it was opened ("HH:mm"). */
public class TryoutKeyboardTitle implements Multiple {
    private final int id;
    private final String time;

    public TryoutKeyboardTitle(int id, String time) {
        this.id = id;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }
}

/*
 * Immutable source URL of the partner icon, already resolved by AppLuckEntry.fromJson.
 */
package com.bralerix.data.model.partner;

/** The partner entry's icon. */
public class AppLuckEntryCreative {
    private final String src;

    public AppLuckEntryCreative(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}

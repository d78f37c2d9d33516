/*
 * Pairs a PageItem with a type string, so one card layout can show several kinds of content while
 * the row keeps which kind it is.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

/** A theme card row; a sticker pack, sound or more-apps row shows as one and keeps its type. */
public class ThemePageItem implements Item {
    private final PageItem pageItem;
    private final String type;

    public ThemePageItem(PageItem pageItem) {
        // Plain theme cards get an empty type, so any non-empty type marks another kind of row
        // shown as a card.
        this(pageItem, "");
    }

    public ThemePageItem(PageItem pageItem, String type) {
        this.pageItem = pageItem;
        this.type = type;
    }

    public PageItem getPageItem() {
        return pageItem;
    }

    public String getType() {
        return type;
    }
}

package com.bralerix.data.model;

/** One row of a feed list (themes, wallpapers): the adapters pick a layout by its kind. */
public interface Item {
}

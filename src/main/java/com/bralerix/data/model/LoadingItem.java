package com.bralerix.data.model;

/** The row shown at the end of a list while more is loading. */
public class LoadingItem implements Item {
}

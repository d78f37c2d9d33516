/*
 * Wraps one NativeAd for a feed list; the ad is fixed for the row's lifetime.
 */
package com.bralerix.data.model;

import nativead.NativeAd;

/** A row holding a loaded native ad. */
public class NativeAdItem implements Item {
    private final NativeAd ad;

    public NativeAdItem(NativeAd ad) {
        this.ad = ad;
    }

    public NativeAd getAd() {
        return ad;
    }
}

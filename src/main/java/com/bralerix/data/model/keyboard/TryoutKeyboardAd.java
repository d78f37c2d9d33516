/*
 * Wraps a NativeAd as a try-out list row. getItemType always returns TYPE_AD, so the adapter uses
 * the ad layout.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

import nativead.NativeAd;

/** The try-out list's native ad row. */
public class TryoutKeyboardAd implements Multiple {
    private final NativeAd ad;

    public TryoutKeyboardAd(NativeAd ad) {
        this.ad = ad;
    }

    public NativeAd getAd() {
        return ad;
    }

    @Override
    public int getItemType() {
        return TYPE_AD;
    }
}

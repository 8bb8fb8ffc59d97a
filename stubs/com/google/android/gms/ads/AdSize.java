// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched; ads "load" at once and show as plain boxes.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (in dp) and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed here; the real height depends on the device.
        return new AdSize(width, 50);
    }
}

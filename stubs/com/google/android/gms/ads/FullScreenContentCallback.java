// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched; ads "load" at once and show as plain boxes.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

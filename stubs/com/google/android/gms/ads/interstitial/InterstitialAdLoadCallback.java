// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched; ads "load" at once and show as plain boxes.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

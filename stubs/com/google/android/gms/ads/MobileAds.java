// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched; ads "load" at once and show as plain boxes.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, not later.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}

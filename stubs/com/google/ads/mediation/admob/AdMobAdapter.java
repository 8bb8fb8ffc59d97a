// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched; ads "load" at once and show as plain boxes.
package com.google.ads.mediation.admob;

/** Only named as the key of the banner's network extras. */
public final class AdMobAdapter {
}

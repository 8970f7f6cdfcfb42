// Stand-in for Google Mobile Ads' AdMob mediation adapter (an ad service, not rebuilt): only
// named as the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

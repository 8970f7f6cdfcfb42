// Stand-in for Google Mobile Ads' LoadAdError (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}

// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): carries nothing, since
// the stand-in sends no request.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            // Extras are dropped, unlike the real builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

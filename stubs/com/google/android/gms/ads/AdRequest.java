// Stand-in for the ads library's AdRequest, which is not served here: a request that carries
// nothing, since the stand-in InterstitialAd never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

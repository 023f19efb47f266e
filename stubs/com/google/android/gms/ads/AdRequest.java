/*
 * Stand-in for Google Mobile Ads, which these machines cannot reach: the request that a banner,
 * native or interstitial ad loads with.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

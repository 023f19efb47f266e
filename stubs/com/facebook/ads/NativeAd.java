/*
 * Stand-in for the Facebook Audience Network SDK: a native ad, rendered by NativeAdView once it
 * has loaded, which it never does here.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final AdLoader loader = new AdLoader(this);

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd() {
        loader.loadAd();
    }
}

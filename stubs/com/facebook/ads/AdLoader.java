/*
 * Part of the stand-in for the Facebook Audience Network SDK. No ad network can be reached here,
 * so a load reports its failure later, on the main looper, to the listener set at that moment.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
    private final Ad ad;
    AdListener listener;

    AdLoader(Ad ad) {
        this.ad = ad;
    }

    void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(ad, AdError.NETWORK_ERROR);
            }
        });
    }
}

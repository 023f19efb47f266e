/*
 * Part of the stand-in for Google Mobile Ads. No ad network can be reached here, so a load
 * reports ERROR_CODE_NETWORK_ERROR later, on the main looper, to the listener set at that moment.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
    AdListener listener;

    void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}

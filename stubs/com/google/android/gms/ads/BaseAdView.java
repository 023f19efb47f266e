/*
 * Part of the stand-in for Google Mobile Ads: an ad view, inflated from a layout. It stays empty,
 * since no ad can load here; loadAd reports the failure to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

class BaseAdView extends FrameLayout {
    final AdLoader loader = new AdLoader();

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }
}

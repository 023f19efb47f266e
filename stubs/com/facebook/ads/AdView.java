/*
 * Stand-in for the Facebook Audience Network SDK: a banner view. It stays empty, since no ad can
 * load here; loadAd reports the failure to its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final AdLoader loader = new AdLoader(this);

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd() {
        loader.loadAd();
    }

    public void destroy() {
        loader.listener = null;
    }
}

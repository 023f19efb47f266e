/*
 * Stand-in for the Facebook Audience Network SDK: renders a loaded native ad as a view. No native
 * ad loads here, so it gives an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK: the error handed to a listener when an ad fails.
 * No ad network is reachable here, so every load ends in NETWORK_ERROR.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}

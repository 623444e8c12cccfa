package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): no ad is ever served.
 */
public abstract class NativeAd {
}

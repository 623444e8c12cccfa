package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): no ad is ever served.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}

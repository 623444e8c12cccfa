package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): no ad is ever served.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

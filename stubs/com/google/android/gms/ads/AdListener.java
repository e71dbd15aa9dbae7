package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: onAdClosed() is told that an interstitial shown has been closed.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

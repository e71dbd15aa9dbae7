package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: a() is told that an interstitial shown has been closed.
 */
public abstract class AdListener {
    public void a() {
    }
}

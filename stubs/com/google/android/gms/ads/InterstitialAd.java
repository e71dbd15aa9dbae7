package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads: a request with a unit id set leaves the interstitial loaded;
 * isLoaded() says whether it is loaded; show() shows it, which uses it up, and then tells the
 * listener that it was closed. Each step is logged under the tag "Ads".
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = adUnitId != null;
        Log.i("Ads", "interstitial " + adUnitId + (loaded ? " loaded" : " not loaded"));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown");
        if (adListener != null) {
            // This is called at once, whereas Google's waits for the user to close the ad.
            adListener.onAdClosed();
        }
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the call the app
 * makes, under the name that play-services-ads 19.0.1 gives it. Initialising just logs the app id
 * under the tag "Ads".
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        // This only logs the id.
        Log.i("Ads", "initialised " + applicationId);
    }
}

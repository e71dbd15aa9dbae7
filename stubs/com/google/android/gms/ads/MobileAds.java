package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads, which no registry here serves: only the call the app makes, under
 * the name it makes it. Initialising just logs the app id under the tag "Ads".
 */
public class MobileAds {
    public static void a(Context context, String applicationId) {
        Log.i("Ads", "initialised " + applicationId);
    }
}

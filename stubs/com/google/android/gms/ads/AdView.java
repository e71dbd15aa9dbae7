package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads: the banner, a plain View that a layout holds. Loading a request
 * just logs it under the tag "Ads".
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // This only logs, whereas Google's AdView fetches a banner.
        Log.i("Ads", "banner loaded");
    }
}

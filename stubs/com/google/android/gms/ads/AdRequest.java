package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: an ad request, made by its Builder's a(), which builds it.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}

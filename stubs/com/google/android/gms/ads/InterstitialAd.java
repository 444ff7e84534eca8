/*
 * Stand-in for the ad service's full-screen ad. It never has an ad, so the app takes its no-ad
 * branches and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * isLoaded always returns false, and every other method ignores its argument or does nothing,
 * unlike the library.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads): it never has an ad
// loaded, so isLoaded() is false and every flow goes on without one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

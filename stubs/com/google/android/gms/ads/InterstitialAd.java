/* Stand-in for AdMob's full-screen ad: a load has the ad at once, and show shows only a loaded ad,
   once. The ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdMob", "InterstitialAd loadAd " + adUnitId);
        loaded = true;
    }

    public void show() {
        if (!loaded) {
            Log.d("AdMob", "InterstitialAd not loaded, nothing shown");
            return;
        }
        Log.d("AdMob", "InterstitialAd shown " + adUnitId);
        loaded = false;
    }
}

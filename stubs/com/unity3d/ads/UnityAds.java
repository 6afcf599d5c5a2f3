/* Stand-in for Unity Ads: initialize keeps the listener, and show plays the placement's ad to its
   end through that listener. The ad service is not rebuilt. */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError {}

    private static IUnityAdsListener listener;

    public static boolean isSupported() {
        return true;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        Log.d("UnityAds", "initialize " + gameId);
        listener = unityAdsListener;
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d("UnityAds", "setDebugMode " + debugMode);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            Log.d("UnityAds", "Unity Ads is not initialized, nothing shown at " + placementId);
            return;
        }
        Log.d("UnityAds", "show " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

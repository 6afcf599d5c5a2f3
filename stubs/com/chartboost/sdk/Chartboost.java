/* Stand-in for the Chartboost SDK: it logs each call, and showInterstitial plays a cached ad through
   the delegate once startWithAppId has run. The ad service is not rebuilt. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static boolean started;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d("Chartboost", "startWithAppId " + appId);
        started = true;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        Log.d("Chartboost", "setLoggingLevel " + level);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        Log.d("Chartboost", "setDelegate");
        delegate = chartboostDelegate;
    }

    public static void showInterstitial(String location) {
        Log.d("Chartboost", "showInterstitial " + location);
        if (delegate == null) return;
        if (!started) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NOT_STARTED);
            return;
        }
        // These callbacks run at once on the caller's thread in this stub, so one idle is enough
        // for a test. The real SDK fetches the ad from its service and calls back later.
        delegate.didCacheInterstitial(location);
        if (delegate.shouldDisplayInterstitial(location)) delegate.didDisplayInterstitial(location);
    }

    public static void onCreate(Activity activity) {
        Log.d("Chartboost", "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d("Chartboost", "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d("Chartboost", "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d("Chartboost", "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d("Chartboost", "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d("Chartboost", "onDestroy");
    }

    public static void onBackPressed() {
        Log.d("Chartboost", "onBackPressed");
    }
}

/* Stand-in for the AppLovin SDK: initializeSdk only logs. The ad service is not rebuilt. */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
        Log.d("AppLovin", "initializeSdk");
    }
}

/* Stand-in for Firebase Analytics: one instance keeps the collection switch and the session
   settings, and logs each event to the console while collection is enabled. Nothing is sent. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled;
    private long minimumSessionDuration;
    private long sessionTimeoutDuration;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d("Firebase", "analytics collection enabled " + enabled);
    }

    public void setMinimumSessionDuration(long milliseconds) {
        minimumSessionDuration = milliseconds;
        Log.d("Firebase", "minimum session duration " + minimumSessionDuration);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutDuration = milliseconds;
        Log.d("Firebase", "session timeout duration " + sessionTimeoutDuration);
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) Log.d("Firebase", "logEvent " + name + " " + params);
    }
}

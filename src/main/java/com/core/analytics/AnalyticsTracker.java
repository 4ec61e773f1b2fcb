/*
 * Logs events through the Firebase Analytics instance for a context; the splash error event
 * carries no parameters.
 */
package com.core.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logSplashError() {
        analytics.logEvent("splash_error", null);
    }
}

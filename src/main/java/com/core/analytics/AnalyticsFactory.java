/*
 * Keeps the given context and builds a new AnalyticsTracker from it on each call.
 */
package com.core.analytics;

import android.content.Context;

public class AnalyticsFactory {
    private final Context context;

    public AnalyticsFactory(Context context) {
        this.context = context;
    }

    public AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker(context);
    }
}

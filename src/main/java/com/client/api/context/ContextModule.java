package com.client.api.context;

import android.content.Context;

/**
 * The application context's module; no component reads it yet.
 */
public class ContextModule {
    public ContextModule(Context context) {
    }
}

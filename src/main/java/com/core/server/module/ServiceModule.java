/*
 * Gives a new DataService on ApiModule's shared client at each call; the Context argument is not
 * kept.
 */
package com.core.server.module;

import android.content.Context;

import com.client.api.network.ApiModule;
import com.client.api.service.DataService;

public class ServiceModule {
    public ServiceModule(Context context) {
    }

    public DataService provideDataService() {
        return new ApiModule().provideDataService();
    }
}

/*
 * Each call makes a new DataService on ApiModule's shared client; the Application argument is not
 * kept.
 */
package com.client.app;

import android.app.Application;

import com.client.api.network.ApiModule;
import com.client.api.service.DataService;

public class AppModule {
    public AppModule(Application application) {
    }

    public DataService provideDataService() {
        return new ApiModule().provideDataService();
    }
}

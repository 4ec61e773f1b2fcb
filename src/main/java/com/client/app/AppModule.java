package com.client.app;

import android.app.Application;

import com.client.api.network.ApiModule;
import com.client.api.service.DataService;

public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    public DataService provideDataService() {
        return new DataService(ApiModule.retrofit());
    }
}

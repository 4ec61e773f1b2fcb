package com.core.server.module;

import android.content.Context;

import com.client.api.network.ApiModule;
import com.client.api.service.DataService;

public class ServiceModule {
    private final Context context;

    public ServiceModule(Context context) {
        this.context = context;
    }

    public DataService provideDataService() {
        return new ApiModule().provideDataService();
    }
}

/*
 * Builds the one HTTP client that the server calls share and hands out the two call interfaces
 * made on it. The client sits in a static field. It is rebuilt only when the server-address
 * setting stops matching its base address, and answers to enqueued calls are posted to the main
 * thread's looper.
 */
package com.client.api.network;

import android.os.Handler;
import android.os.Looper;

import com.client.api.service.DataService;
import com.client.data.api.ServerApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the server clients, all on one HTTP client for the address in the server-address setting
 * (the system property whateye.server).
 */
public class ApiModule {
    private static Retrofit retrofit;

    public static String serverAddress() {
        return System.getProperty("whateye.server", "http://203.0.113.10/");
    }

    /**
     * Synchronized so two threads cannot each build a client and overwrite the field.
     */
    public static synchronized Retrofit retrofit() {
        // The setting is read again on every call. For example, if the property changes from A to
        // B, the next call builds a client for B, while DataService objects built earlier keep
        // calling A.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(serverAddress())) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverAddress())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }

    public DataService provideDataService() {
        return new DataService(retrofit());
    }

    public ServerApi provideServerApi() {
        return retrofit().create(ServerApi.class);
    }
}

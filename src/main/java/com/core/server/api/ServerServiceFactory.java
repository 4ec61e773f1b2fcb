/*
 * Builds a ServerApi on ApiModule's shared client, anew on each call.
 */
package com.core.server.api;

import com.client.api.network.ApiModule;
import com.client.data.api.ServerApi;

public class ServerServiceFactory {
    public ServerApi provideServerService() {
        return new ApiModule().provideServerApi();
    }
}

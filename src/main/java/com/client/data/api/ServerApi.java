/*
 * Declares read calls whose answers arrive as rx Observables through the RxJava adapter that
 * ApiModule installs. ServerServiceFactory builds the implementation.
 */
package com.client.data.api;

import com.client.data.model.Message;
import com.client.data.model.UserNumber;
import com.core.backend.model.CanAddNumbersStatus;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The server calls answered as rx Observables.
 */
public interface ServerApi {
    @GET("messages")
    Observable<List<Message>> getMessages();

    /**
     * userId is filled into the path.
     */
    @GET("users/{userId}/numbers")
    Observable<List<UserNumber>> getUserNumbers(@Path("userId") String userId);

    @GET("numbers/can-add")
    Observable<CanAddNumbersStatus> getCanAddNewNumbers();
}

/*
 * Wraps the account, number and result calls. Each public method builds a call from the Api
 * interface and enqueues it, and relay turns Retrofit's answer into the caller's DataCallback. A
 * status outside 200–299 reaches onFailure with an HttpException and that status. A network or
 * decoding failure reaches it with -1. updatePushToken differs: it blocks and reports only whether
 * the status was in 200–299.
 */
package com.client.api.service;

import com.client.api.model.CachedEntry;
import com.client.api.model.User;
import com.client.data.model.UserNumber;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server calls the screens make; each answers its DataCallback on the main thread.
 */
public class DataService {

    /**
     * Retrofit builds this interface's implementation in the constructor. Form-encoded methods
     * send their Field values as the request body; the others send only path or query values.
     */
    interface Api {
        @FormUrlEncoded
        @POST("login")
        Call<User> login(@Field("email") String email, @Field("password") String password);

        @FormUrlEncoded
        @POST("register")
        Call<User> register(@Field("email") String email, @Field("password") String password, @Field("timezone") String timezone);

        @FormUrlEncoded
        @POST("user/terms")
        Call<User> updateTermsAccepted(@Field("token") String token, @Field("accepted") boolean accepted);

        @FormUrlEncoded
        @POST("user/timezone")
        Call<User> updateTimezone(@Field("token") String token, @Field("timezone") String timezone);

        @FormUrlEncoded
        @POST("user/password")
        Call<User> changePassword(@Field("token") String token, @Field("new_password") String newPassword, @Field("old_password") String oldPassword);

        @FormUrlEncoded
        @POST("user/push-token")
        Call<User> updatePushToken(@Field("token") String token, @Field("push_token") String pushToken);

        @FormUrlEncoded
        @POST("users/{userId}/numbers")
        Call<UserNumber> addNumber(@Path("userId") String userId, @Field("phone_number") String phoneNumber);

        /**
         * Answers with a list of numbers rather than the single number moved.
         */
        @POST("users/{userId}/numbers/{numberId}/up")
        Call<List<UserNumber>> moveNumberUp(@Path("userId") String userId, @Path("numberId") String numberId);

        /**
         * With Void the success body is null, so onSuccess receives null.
         */
        @DELETE("users/{userId}/numbers/{numberId}")
        Call<Void> deleteNumber(@Path("userId") String userId, @Path("numberId") String numberId);

        /**
         * The token and number travel in the query string of a GET, unlike the form-body calls
         * above.
         */
        @GET("results")
        Call<List<CachedEntry>> getResults(@Query("token") String token, @Query("number") String phoneNumber);

        @FormUrlEncoded
        @POST("numbers/{numberId}/monitoring")
        Call<UserNumber> requestMonitoring(@Field("token") String token, @Path("numberId") int numberId);
    }

    private final Api api;

    /**
     * The Api implementation is made once, so every call goes to the base address this Retrofit
     * had at construction.
     */
    public DataService(Retrofit retrofit) {
        api = retrofit.create(Api.class);
    }

    public void login(String email, String password, DataCallback<User> callback) {
        api.login(email, password).enqueue(relay(callback));
    }

    public void register(String email, String password, String timezone, DataCallback<User> callback) {
        api.register(email, password, timezone).enqueue(relay(callback));
    }

    public void updateTermsAccepted(String token, boolean accepted, DataCallback<User> callback) {
        api.updateTermsAccepted(token, accepted).enqueue(relay(callback));
    }

    public void updateTimezone(String token, String timezone, DataCallback<User> callback) {
        api.updateTimezone(token, timezone).enqueue(relay(callback));
    }

    public void changePassword(String token, String newPassword, String oldPassword, DataCallback<User> callback) {
        api.changePassword(token, newPassword, oldPassword).enqueue(relay(callback));
    }

    /**
     * Blocks until the server answers, so it is called off the main thread.
     */
    public boolean updatePushToken(String token, String pushToken) throws IOException {
        // execute throws IOException when no answer comes; an answer with an error status returns
        // false instead.
        return api.updatePushToken(token, pushToken).execute().isSuccessful();
    }

    public void addNumber(String userId, String phoneNumber, DataCallback<UserNumber> callback) {
        api.addNumber(userId, phoneNumber).enqueue(relay(callback));
    }

    public void moveNumberUp(String userId, String numberId, DataCallback<List<UserNumber>> callback) {
        api.moveNumberUp(userId, numberId).enqueue(relay(callback));
    }

    public void deleteNumber(String userId, String numberId, DataCallback<Void> callback) {
        api.deleteNumber(userId, numberId).enqueue(relay(callback));
    }

    public void getResults(String token, String phoneNumber, DataCallback<List<CachedEntry>> callback) {
        api.getResults(token, phoneNumber).enqueue(relay(callback));
    }

    /**
     * The server asks the store whether monitoring of the number is paid; 402 means it is not.
     */
    public void requestMonitoring(String token, int numberId, DataCallback<UserNumber> callback) {
        api.requestMonitoring(token, numberId).enqueue(relay(callback));
    }

    /**
     * Adapts Retrofit's two-way callback to DataCallback so that screens receive either a body or
     * an error with a status code.
     */
    private static <T> Callback<T> relay(final DataCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a status of 200–299. For example, a 402 from
                // requestMonitoring takes the else branch.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // HttpException keeps the Response, so a callback can read the error body as
                    // well as the code.
                    callback.onFailure(new HttpException(response), response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // -1 signals that there is no HTTP status: the request could not connect, was
                // cancelled, or its body failed to decode.
                callback.onFailure(t, -1);
            }
        };
    }
}

package com.client.api.service;

/**
 * The answer to a DataService call, on the main thread. code is the HTTP status, or -1 when no
 * answer came.
 */
public interface DataCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t, int code);
}

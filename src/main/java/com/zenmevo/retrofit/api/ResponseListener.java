/*
 * Success and failure each receive the request's key and an Object the loader chooses.
 */
package com.zenmevo.retrofit.api;

/**
 * Told by a loader's callback how a request ended; the key names the request.
 */
public interface ResponseListener {
    void onSuccess(String key, Object object);

    void onFailure(String key, Object object);
}

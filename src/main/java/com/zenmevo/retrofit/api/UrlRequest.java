/*
 * Holds the endpoint URL that BaseLoader.getService reads and passes through applyHost.
 */
package com.zenmevo.retrofit.api;

/**
 * The endpoint a loader sends its request to.
 */
public class UrlRequest {
    final String url;

    public UrlRequest(String url) {
        this.url = url;
    }
}

/*
 * Subclasses get a fresh ApiService for each request from getService. The api.host property is
 * read on every call, so setting it at runtime takes effect on the next request.
 */
package com.zenmevo.retrofit.api;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit service for a request. When the system property api.host is set (for
 * example "http://127.0.0.1:8123"), it replaces the scheme and host of each request URL.
 */
public abstract class BaseLoader<T> {

    protected ApiService getService(UrlRequest request) {
        return new RestAdapter.Builder()
                .setEndpoint(applyHost(request.url, System.getProperty("api.host")))
                .build()
                .create(ApiService.class);
    }

    static String applyHost(String url, String host) {
        if (host == null) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return host + url.substring(end);
    }
}

/*
 * Declares the promo server and video title calls in Retrofit's asynchronous style. Each method
 * returns at once, and the result or error arrives in the Callback, with the JSON bound by Gson to
 * the given response type. Paths are appended to the endpoint that BaseLoader builds from a
 * UrlRequest.
 */
package com.zenmevo.retrofit.api;

import com.zenmevo.retrofit.model.AppsUpdateResponse;
import com.zenmevo.retrofit.model.IslamicAppsResponse;
import com.zenmevo.youtube.YoutubeVideo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The calls the loaders make, relative to the endpoint of their UrlRequest.
 */
public interface ApiService {

    @GET("/apps/version")
    void getAppsUpdateIslamic(Callback<AppsUpdateResponse> callback);

    @GET("/apps/list")
    void getAppsIslamic(Callback<IslamicAppsResponse> callback);

    /**
     * Appended to an oEmbed endpoint ending in "?url=http://www.youtube.com", this gives
     * ".../oembed?url=http://www.youtube.com/watch?v=&lt;id&gt;&amp;format=json".
     */
    @GET("/watch")
    void getAppsYoutube(@Query("v") String id, @Query("format") String format, Callback<YoutubeVideo> callback);
}

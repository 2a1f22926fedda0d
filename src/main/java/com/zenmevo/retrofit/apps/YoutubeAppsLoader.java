package com.zenmevo.retrofit.apps;

import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.api.UrlRequest;

/**
 * Fetches one YouTube video's oEmbed details.
 */
public class YoutubeAppsLoader extends BaseLoader<Long> {

    private static final YoutubeAppsLoader instance = new YoutubeAppsLoader();

    private YoutubeAppsLoader() {
    }

    public static YoutubeAppsLoader getInstance() {
        return instance;
    }

    private static int requestCount = 0;

    public void fetchYoutube(ResponseListener listener, Long key, UrlRequest urlsRequest, String videoId, String format, String listenerKey, int maxResults) {

        // The video id also picks the stored row; listenerKey becomes the key reported to the
        // listener.
        getService(urlsRequest).getAppsYoutube(videoId, format, new YoutubeAppsCallback(this, listener, listenerKey, videoId));

    }

    @Override
    protected Object clone() throws CloneNotSupportedException { return new CloneNotSupportedException(); }
}

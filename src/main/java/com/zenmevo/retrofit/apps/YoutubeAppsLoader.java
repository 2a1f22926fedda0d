package com.zenmevo.retrofit.apps;

import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.api.UrlRequest;

/**
 * Fetches YouTube videos for a channel and playlist.
 */
public class YoutubeAppsLoader extends BaseLoader<Long> {

    private static final YoutubeAppsLoader instance = new YoutubeAppsLoader();

    private YoutubeAppsLoader() {
    }

    public static YoutubeAppsLoader getInstance() {
        return instance;
    }

    private static int requestCount = 0;

    public void fetchYoutube(ResponseListener listener, Long key, UrlRequest urlsRequest, String channel, String youTubePlayList, String videoSkipId, int maxResults) {

        // The channel doubles as the stored category; videoSkipId becomes the key reported to the
        // listener.
        getService(urlsRequest).getAppsYoutube(channel, youTubePlayList, new YoutubeAppsCallback(this, listener, videoSkipId, channel));

    }

    @Override
    protected Object clone() throws CloneNotSupportedException { return new CloneNotSupportedException(); }
}

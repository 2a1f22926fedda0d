/*
 * DownloadService runs this on a new thread to request oEmbed JSON for one video, keyed by its
 * YouTube id and its group id as text. The response goes to a DownloadCallback, which starts the
 * next item.
 */
package com.base.activity;

import com.zenmevo.retrofit.api.UrlRequest;
import com.zenmevo.retrofit.apps.YoutubeAppsLoader;
import com.zenmevo.youtube.YoutubeVideo;

/**
 * Giving api call for youtube loading in background
 */
class DownloadTask implements Runnable
{
    final DownloadService service;
    final YoutubeVideo item;

    DownloadTask(DownloadService service, YoutubeVideo item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void run() {

        YoutubeAppsLoader.getInstance().fetchYoutube(new DownloadCallback(this),0L,
                new UrlRequest("https://www.youtube.com/oembed?url=http://www.youtube.com"),
                item.getYoutubeId().toString(),
                "json",""+item.getGroupId(),1);
    }
}

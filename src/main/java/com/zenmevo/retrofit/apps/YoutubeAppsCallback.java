package com.zenmevo.retrofit.apps;

import com.base.common.CommonAplication;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.storage.AppDatabase;
import com.zenmevo.youtube.YoutubeVideo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class YoutubeAppsCallback implements Callback<YoutubeVideo> {
    final YoutubeAppsLoader owner;
    final ResponseListener listener;
    final String key;
    final String videoId;

    YoutubeAppsCallback(YoutubeAppsLoader owner, ResponseListener listener, String key, String videoId) {
        this.owner = owner;
        this.listener = listener;
        this.key = key;
        this.videoId = videoId;
    }

    public void storeYoutube(YoutubeVideo youtubeVideo, Response response){

        AppDatabase db = new AppDatabase(CommonAplication.getAppContext());
        // The response's title and thumbnail go to the row whose youtube_id is the video id; a null
        // one is stored as the text "null" because of the concatenation. Status is always 1.
        db.updateYoutubeVideo(youtubeVideo.getTitle() + "", youtubeVideo.getThumbnailUrl() + "", videoId, 1);
        //Let the caller know
        if (this.listener != null) {
            // Success reports the key as text, "null" if none was given.
            this.listener.onSuccess(key + "", youtubeVideo);
        }

    }

    @Override
    public void success(YoutubeVideo youtubeVideo, Response response) {
        storeYoutube(youtubeVideo, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (listener != null) {
            // Failure passes the key unchanged, which may be null.
            listener.onFailure(key, error);
        }
    }
}

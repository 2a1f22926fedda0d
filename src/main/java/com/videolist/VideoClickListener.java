/*
 * Turns a row tap into playback: it takes the row's YoutubeVideo from the adapter by position and
 * hands it to the fragment's playVideo.
 */
package com.videolist;

import android.view.View;
import android.widget.AdapterView;

import com.zenmevo.youtube.YoutubeVideo;

/**
 * Plays the tapped video.
 */
class VideoClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;

    VideoClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.playVideo((YoutubeVideo) parent.getItemAtPosition(position));
    }
}

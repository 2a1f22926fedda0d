/*
 * Binds each YoutubeVideo to a video_list_row view, reusing recycled rows, and loads thumbnails
 * through the shared ImageLoader with the carousel's display options.
 */
package com.videolist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.promo.AppAdCarousel;
import com.zenmevo.youtube.YoutubeVideo;

import java.util.ArrayList;

/**
 * Video rows: the stored title and the thumbnail, with the placeholder art until it loads.
 */
class VideoListAdapter extends ArrayAdapter<YoutubeVideo> {

    VideoListAdapter(VideoListFragment fragment, ArrayList<YoutubeVideo> videos) {
        super(fragment.getActivity(), R.layout.video_list_row, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row's layout params come from the ListView rather
            // than from the root of the row file.
            convertView = View.inflate(getContext(), R.layout.video_list_row, null);
        }
        YoutubeVideo video = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvVideoTitle)).setText(video.getTitle());
        ImageLoader.getInstance().displayImage(video.getThumbnailUrl(), (ImageView) convertView.findViewById(R.id.ivThumb), AppAdCarousel.imageOptions);
        return convertView;
    }
}

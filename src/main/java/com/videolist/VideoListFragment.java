/*
 * Shows one group's videos. onCreateView reads them from AppDatabase by group index and wires the
 * header's menu button and the row taps to listeners that call back into this fragment.
 * setGroupIndex and setGroupTitle must be called before the view is created. Each resume asks the
 * host activity for fresh ads and applies the font again.
 */
package com.videolist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.util.FontHelper;
import com.zenmevo.retrofit.storage.AppDatabase;
import com.zenmevo.youtube.YoutubeVideo;

/**
 * One group's stored videos under its title; a tap plays the video.
 */
public class VideoListFragment extends Fragment {

    /**
     * Plain fields, not fragment arguments, so a fragment the system re-creates starts again with
     * 0 and null.
     */
    int groupIndex;
    StringBuilder groupTitle;

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupTitle(StringBuilder groupTitle) {
        this.groupTitle = groupTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        ((TextView) view.findViewById(R.id.tvGroupTitle)).setText(groupTitle);
        view.findViewById(R.id.btnMenu).setOnClickListener(new MenuClickListener(this));

        ListView list = (ListView) view.findViewById(R.id.lvVideos);
        list.setAdapter(new VideoListAdapter(this,
                new AppDatabase(getActivity()).getVideosByGroup(String.valueOf(groupIndex))));
        list.setOnItemClickListener(new VideoClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdRequestListener) getActivity()).onAdRequest();
        FontHelper.applyFont(getActivity());
    }

    /**
     * Started for a result, so MainActivity.onActivityResult runs when the user comes back.
     */
    void playVideo(YoutubeVideo video) {
        startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + video.getYoutubeId())), 1);
    }
}

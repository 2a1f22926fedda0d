/*
 * Opens the navigation drawer from the video list's header button; the fragment must be attached
 * to a MainActivity for the cast to hold.
 */
package com.videolist;

import android.view.View;

import com.base.activity.MainActivity;

/**
 * The header's menu button opens the drawer.
 */
class MenuClickListener implements View.OnClickListener {
    final VideoListFragment fragment;

    MenuClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showDrawer();
    }
}

/*
 * Builds a VideoListFragment for the chosen drawer group and swaps it into the main container,
 * with the group title taken from the activity's drawer item at the same position.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.appsbangla.abbdbanglawaz.R;
import com.videolist.VideoListFragment;

/**
 * Store items to detailed view
 */
class FragmentRunnable implements Runnable {
    final MainActivity activity;
    final int position;

    FragmentRunnable(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {

        Bundle bundle = new Bundle();

        VideoListFragment frag = new VideoListFragment();
        frag.setGroupIndex(position);

        // position must be a valid index into activity.items, so the drawer has to be filled
        // first.
        frag.setGroupTitle(new StringBuilder(activity.items.get(position).getTitle()));
        frag.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Replace, rather than add, keeps a single video list in the container, tagged with its
        // class name.
        transaction.replace(R.id.container_body, frag, frag.getClass().getName());
        transaction.commit();
    }
}

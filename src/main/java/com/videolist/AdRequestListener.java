/*
 * Implemented by the host activity; VideoListFragment casts to it on every resume.
 */
package com.videolist;

/**
 * The activity that hosts the video list and refreshes its ads when asked.
 */
public interface AdRequestListener {
    void onAdRequest();
}

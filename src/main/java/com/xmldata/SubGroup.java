/*
 * Wraps the parsed videos; getVideos returns the live list itself, not a copy, so callers edit
 * this object.
 */
package com.xmldata;

import com.zenmevo.youtube.YoutubeVideo;

import java.util.ArrayList;

/**
 * The videos of one layerN/sub_group.xml, in file order.
 */
public class SubGroup {
    final ArrayList<YoutubeVideo> videos = new ArrayList<>();

    public ArrayList<YoutubeVideo> getVideos() {
        return videos;
    }
}

/*
 * Turns the XML assets into model objects. Both public methods pull one attribute from every
 * element with a given name and wrap the values, either as Group objects or as YoutubeVideo
 * objects that carry only their id. No exception leaves readAttributes: a failure is logged, and
 * the values gathered so far are kept.
 */
package com.xmldata;

import android.content.Context;
import android.util.Xml;

import com.base.util.Logger;
import com.zenmevo.youtube.YoutubeVideo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the group assets: group.xml holds &lt;group name="..."/&gt; elements, each
 * layerN/sub_group.xml holds &lt;video id="..."/&gt; elements carrying YouTube ids.
 */
public class XmlParser {

    public static GroupList parseGroups(String asset, Context context) {
        GroupList list = new GroupList();
        for (String name : readAttributes(asset, context, "group", "name")) {
            list.groups.add(new Group(name));
        }
        return list;
    }

    /**
     * An asset that is missing gives a SubGroup without videos.
     */
    public static SubGroup parseSubGroups(String asset, Context context) {
        SubGroup subGroup = new SubGroup();
        for (String id : readAttributes(asset, context, "video", "id")) {
            YoutubeVideo video = new YoutubeVideo();
            video.setYoutubeId(new StringBuilder(id));
            subGroup.videos.add(video);
        }
        return subGroup;
    }

    /**
     * The given attribute of each element named tag, in file order; those read before an error.
     */
    private static ArrayList<String> readAttributes(String asset, Context context, String tag, String attribute) {
        ArrayList<String> values = new ArrayList<>();
        // The stream is closed on every path, including a failed parse.
        try (InputStream in = context.getAssets().open(asset)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the element name is checked, so matching elements count at any depth and
                // all other elements are skipped.
                if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    // A null namespace looks the attribute up unqualified; an element that lacks
                    // the attribute adds null to the list.
                    values.add(parser.getAttributeValue(null, attribute));
                }
            }
        } catch (Exception e) {
            Logger.logMessage(context, asset + ": " + e);
        }
        return values;
    }
}

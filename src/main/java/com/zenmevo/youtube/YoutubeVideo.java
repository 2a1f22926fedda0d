/*
 * Holds one YouTube video. Gson can fill its annotated fields from JSON keys such as title,
 * thumbnail_url and provider_name. id, groupId, status and youtubeId carry no JSON annotations;
 * AppDatabase sets them from table_youtube rows. Of the JSON fields, only title and thumbnailUrl
 * have accessors here.
 */
package com.zenmevo.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeVideo {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @Expose
    @SerializedName("thumbnail_height")
    private Integer thumbnailHeight;
    @Expose
    @SerializedName("thumbnail_width")
    private Integer thumbnailWidth;
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("provider_name")
    private String providerName;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("provider_url")
    private String providerUrl;
    @Expose
    @SerializedName("author_name")
    private String authorName;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("author_url")
    private String authorUrl;
    @Expose
    @SerializedName("html")
    private String html;

    /**
     * 0 means pending, matching the status filter in AppDatabase.getPendingVideos.
     */
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    int groupId;

    public void setId(int id) {
        this.id = id;
    }

    int id;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private StringBuilder youtubeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYoutubeId(StringBuilder youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Returns the stored builder itself, so changes made through it alter this video's id.
     */
    public StringBuilder getYoutubeId() {
        return youtubeId;
    }

}

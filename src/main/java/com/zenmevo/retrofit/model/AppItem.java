/*
 * Maps the promo server's snake_case JSON keys to fields through @SerializedName, for example
 * group_id to groupId and package_name to packageName. @Expose marks the fields that a Gson
 * configured to require it will read and write.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promoted app. The annotated fields come from the promo server; the others are filled when
 * AppDatabase reads a stored app back.
 */
public class AppItem {

    /**
     * A boxed Long, so an id missing from the JSON stays null, and unboxing it into a long throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("group_id")
    private Long groupId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("details")
    private String details;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("size")
    private String size;

    /**
     * title and appName, and icon and iconUrl, are separate fields that nothing here copies
     * between. Code that shows an item has to read the pair that matches where the item came from.
     */
    private Long status;
    private Long priority;
    private String appName;
    private String message;
    private String iconUrl;

    public Long getId() {
        return id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDetails() {
        return details;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

/*
 * Gson binds the reply's apps array to AppItem objects; getApps returns null when the key is
 * missing.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The promo server's apps list.
 */
public class IslamicAppsResponse {

    @Expose
    @SerializedName("apps")
    private List<AppItem> apps;

    public List<AppItem> getApps() {
        return apps;
    }
}

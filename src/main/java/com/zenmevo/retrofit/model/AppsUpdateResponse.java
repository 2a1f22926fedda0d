/*
 * Gson binds the reply's version key to an Integer, which stays null when the key is missing.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The promo server's current apps version.
 */
public class AppsUpdateResponse {

    @Expose
    @SerializedName("version")
    private Integer version;

    public Integer getVersion() {
        return version;
    }
}

/*
 * Holds the two image URLs of a daily tip, filled in by Gson from JSON and Serializable for Java
 * serialization.
 */
package com.dalbenex.eyecareplus.apiservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DailyTip implements Serializable {

    /**
     * Gson reads JSON key tips_url into banner and share_icon_url into shareIcon.
     */
    @SerializedName("tips_url")
    private String banner;
    @SerializedName("share_icon_url")
    private String shareIcon;

    public String getBanner() {
        return banner;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}

package com.dalbenex.eyecareplus.apiservice;

import c.h.d.w.b_2;

import java.io.Serializable;

public class DailyTip implements Serializable {

    /**
     * The annotation value differs from the field name. Renaming the field leaves that value
     * unchanged.
     */
    @b_2("tips_url")
    private String banner;
    @b_2("share_icon_url")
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

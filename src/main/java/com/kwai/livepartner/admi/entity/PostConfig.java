package com.kwai.livepartner.admi.entity;

/**
 * An ad position: its source (AdConstance.AD_SOURCE_*), code, type (AdConstance.AD_TYPE_*), and
 * after a played video whether it was clicked ("1" or "0").
 */
public class PostConfig {
    public String ad_source;
    public String ad_code;
    public String ad_type;
    public String is_click;

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }
}

/*
 * Holds the app's configuration as parsed from JSON: VIP offer texts and prices, the book activity
 * settings, the third VIP dialog's Deblocking block and the ad positions. Numeric-looking values
 * stay strings, and callers convert them where they need numbers.
 */
package com.kwai.livepartner.main.entity;

import com.kwai.livepartner.admi.entity.PostConfig;

import java.util.List;

/**
 * The app config, read from the asset app_config.json (DataUtils.getAppConfig()).
 */
public class AppConfig {
    /**
     * Like every object field here, null when its key is missing from the JSON, so callers must
     * check before reading inside it.
     */
    public ConfigActivity book_activity_config;
    public String close_available;
    public String close_available2;
    public String super_user_tips;
    public String super_user_tips2;
    public String super_user_price2;
    public String super_user_price3;
    public String init_number_people;
    public Deblocking deblocking;
    /**
     * One PostConfig per configured ad position; null if the key is absent.
     */
    public List<PostConfig> ad_positions;

    public ConfigActivity getBook_activity_config() {
        return book_activity_config;
    }

    public String getClose_available() {
        return close_available;
    }

    public String getClose_available2() {
        return close_available2;
    }

    public String getSuper_user_tips() {
        return super_user_tips;
    }

    public String getSuper_user_tips2() {
        return super_user_tips2;
    }

    public String getSuper_user_price2() {
        return super_user_price2;
    }

    public String getSuper_user_price3() {
        return super_user_price3;
    }

    public String getInit_number_people() {
        return init_number_people;
    }

    public Deblocking getDeblocking() {
        return deblocking;
    }

    public List<PostConfig> getAd_positions() {
        return ad_positions;
    }
}

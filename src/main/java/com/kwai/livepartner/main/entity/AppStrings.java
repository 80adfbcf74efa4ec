/*
 * Holds the user-facing strings as parsed from JSON, one public field per key with a plain getter.
 * The fields map to keys by name, so renaming a field loses its text. The format templates come
 * back raw from their getters, and each caller formats them with matching arguments.
 */
package com.kwai.livepartner.main.entity;

/**
 * The UI string table, read from the asset app_config.json (DataUtils.getStrings()). Format strings: ad_play_error %s, super_unlock_submit %s/%s, super_unlocker %d, super_people %d.
 */
public class AppStrings {
    public String ad_unknown_appid;
    public String ad_unknown_postid;
    public String ad_unknown_ad;
    /**
     * Formatting this without an argument for its placeholder throws
     * MissingFormatArgumentException.
     */
    public String ad_play_error;
    /**
     * CartoonDetailsActivity shows this in the title while the book loads.
     */
    public String loading;
    public String loading_error;
    public String sync_error;
    public String recive_success;
    public String super_recive_success;
    public String super_unlock_title;
    /**
     * Needs two arguments; with fewer, String.format throws MissingFormatArgumentException.
     */
    public String super_unlock_submit;
    public String super_deblocking_submit;
    /**
     * %d needs an integer argument; passing a String throws IllegalFormatConversionException.
     */
    public String super_unlocker;
    /**
     * Same rule as super_unlocker: the count must be an integer, not its string form.
     */
    public String super_people;
    public String super_tuijian;
    public String super_month;
    public String super_quarter;
    public String super_shiyong;
    public String super_3shiyong;
    public String super_recive;
    public String super_tips_title;
    public String super_tips_submit;
    public String vip_invalid;
    public String vip_free_invalid;
    public String unlocker_more_chapter;
    public String recommend_title;
    public String requst_recommend;
    /**
     * CartoonPresenter sends this as the message of the code -2 error when the recommendation list
     * is empty.
     */
    public String empty_recommend;

    public String getAd_unknown_appid() {
        return ad_unknown_appid;
    }

    public String getAd_unknown_postid() {
        return ad_unknown_postid;
    }

    public String getAd_unknown_ad() {
        return ad_unknown_ad;
    }

    public String getAd_play_error() {
        return ad_play_error;
    }

    public String getLoading() {
        return loading;
    }

    public String getLoading_error() {
        return loading_error;
    }

    public String getSync_error() {
        return sync_error;
    }

    public String getRecive_success() {
        return recive_success;
    }

    public String getSuper_recive_success() {
        return super_recive_success;
    }

    public String getSuper_unlock_title() {
        return super_unlock_title;
    }

    public String getSuper_unlock_submit() {
        return super_unlock_submit;
    }

    public String getSuper_deblocking_submit() {
        return super_deblocking_submit;
    }

    public String getSuper_unlocker() {
        return super_unlocker;
    }

    public String getSuper_people() {
        return super_people;
    }

    public String getSuper_tuijian() {
        return super_tuijian;
    }

    public String getSuper_month() {
        return super_month;
    }

    public String getSuper_quarter() {
        return super_quarter;
    }

    public String getSuper_shiyong() {
        return super_shiyong;
    }

    public String getSuper_3shiyong() {
        return super_3shiyong;
    }

    public String getSuper_recive() {
        return super_recive;
    }

    public String getSuper_tips_title() {
        return super_tips_title;
    }

    public String getSuper_tips_submit() {
        return super_tips_submit;
    }

    public String getVip_invalid() {
        return vip_invalid;
    }

    public String getVip_free_invalid() {
        return vip_free_invalid;
    }

    public String getUnlocker_more_chapter() {
        return unlocker_more_chapter;
    }

    public String getRecommend_title() {
        return recommend_title;
    }

    public String getRequst_recommend() {
        return requst_recommend;
    }

    public String getEmpty_recommend() {
        return empty_recommend;
    }
}

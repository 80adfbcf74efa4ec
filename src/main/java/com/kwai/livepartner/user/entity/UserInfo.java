/*
 * A plain holder that Gson fills from the reply's data object; its getters return the fields as
 * stored.
 */
package com.kwai.livepartner.user.entity;

/**
 * The user record of the server's user info reply.
 */
public class UserInfo {
    public String avatar;
    /**
     * The two counts start at "0", so a blank record or a reply without them gives "0" rather than
     * null; the other fields stay null.
     */
    public String book_vip_num = "0";
    public String config_book_num = "0";
    public String is_book_vip;
    public String guide_tips;

    public String getAvatar() {
        return avatar;
    }

    public String getBook_vip_num() {
        return book_vip_num;
    }

    public String getConfig_book_num() {
        return config_book_num;
    }

    public String getIs_book_vip() {
        return is_book_vip;
    }

    public String getGuide_tips() {
        return guide_tips;
    }
}

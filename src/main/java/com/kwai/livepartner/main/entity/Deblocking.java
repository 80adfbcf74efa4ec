/*
 * Holds the third VIP dialog's settings as parsed from the config: tab and tip texts, three plans
 * with current and old prices, trial and receive texts, the unlock button template, the
 * close-button switches and the background video source. Every value is a string, delay included,
 * so callers parse what they need as a number.
 */
package com.kwai.livepartner.main.entity;

/**
 * The texts and switches of the third VIP dialog. deblocking_submit takes the user's watched and needed counts (strings); show_close "1" shows the close buttons after show_close_display seconds; bgm is a video address (empty: the bundled clip).
 */
public class Deblocking {
    public String sub_tab;
    public String tips;
    public String sub_title1;
    public String sub_title2;
    public String set_1_money;
    /**
     * Plan 1 has a current and an old price; plans 2 and 3 also have a title.
     */
    public String set_1_money_old;
    public String tag;
    public String set_2_title;
    public String set_2_money;
    public String set_2_money_old;
    public String set_3_title;
    public String set_3_money;
    public String set_3_money_old;
    /**
     * Button texts for the trial and receive actions.
     */
    public String set_try;
    public String set_recrive;
    public String deblocking_tips;
    /**
     * Its arguments are strings, so a template for it must use string placeholders rather than %d.
     */
    public String deblocking_submit;
    public String show_close;
    /**
     * A count of seconds held as text; callers must parse it before using it as a delay.
     */
    public String show_close_display;
    public String bgm;

    public String getSub_tab() {
        return sub_tab;
    }

    public String getTips() {
        return tips;
    }

    public String getSub_title1() {
        return sub_title1;
    }

    public String getSub_title2() {
        return sub_title2;
    }

    public String getSet_1_money() {
        return set_1_money;
    }

    public String getSet_1_money_old() {
        return set_1_money_old;
    }

    public String getTag() {
        return tag;
    }

    public String getSet_2_title() {
        return set_2_title;
    }

    public String getSet_2_money() {
        return set_2_money;
    }

    public String getSet_2_money_old() {
        return set_2_money_old;
    }

    public String getSet_3_title() {
        return set_3_title;
    }

    public String getSet_3_money() {
        return set_3_money;
    }

    public String getSet_3_money_old() {
        return set_3_money_old;
    }

    public String getSet_try() {
        return set_try;
    }

    public String getSet_recrive() {
        return set_recrive;
    }

    public String getDeblocking_tips() {
        return deblocking_tips;
    }

    public String getDeblocking_submit() {
        return deblocking_submit;
    }

    public String getShow_close() {
        return show_close;
    }

    public String getShow_close_display() {
        return show_close_display;
    }

    public String getBgm() {
        return bgm;
    }
}

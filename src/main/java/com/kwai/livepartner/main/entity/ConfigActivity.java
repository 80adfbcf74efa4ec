package com.kwai.livepartner.main.entity;

/**
 * The book activity: the VIP button's text (a template taking the user's watched and needed counts; empty for the default) and the seconds before the close button shows.
 */
public class ConfigActivity {
    public String submit_text;
    public String display_close;

    public String getSubmit_text() {
        return submit_text;
    }

    public String getDisplay_close() {
        return display_close;
    }
}

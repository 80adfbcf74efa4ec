package com.kwai.livepartner.cartoon.entity;

/**
 * A chat line: the nickname comes URL-encoded, the content may hold HTML.
 */
public class Chat {
    public String name;
    public String time;
    public String content;
    public String avatar;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}

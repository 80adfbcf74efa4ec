package com.kwai.livepartner.cartoon.entity;

import java.util.List;

/**
 * A book with its chapters, for the detail screen.
 */
public class CartoonData {
    public String title;
    public String cover;
    public List<Chapter> chapter_list;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public List<Chapter> getChapter_list() {
        return chapter_list;
    }
}

package com.kwai.livepartner.cartoon.entity;

import java.util.List;

/**
 * A book with its chapters, for the detail screen.
 */
public class CartoonData {
    public String id;
    public String title;
    public String cover;
    public String category;
    public List<Chapter> chapter_list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public List<Chapter> getChapter_list() {
        return chapter_list;
    }
}

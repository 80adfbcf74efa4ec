/*
 * Holds one chapter from a book's chapter list, with every field kept as a string.
 */
package com.kwai.livepartner.cartoon.entity;

public class Chapter {
    public String id;
    public String chapter_name;
    public String chaptercover;
    public String addtime;
    /**
     * CartoonDetailsActivity opens the reader only when this is exactly "1"; any other value, null
     * included, counts as locked.
     */
    public String free;
    public String is_read;

    public String getId() {
        return id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChaptercover() {
        return chaptercover;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFree() {
        return free;
    }

    public String getIs_read() {
        return is_read;
    }
}

/*
 * A lazily created singleton that holds one string helper for showing book categories.
 */
package com.kwai.livepartner.utils;

import android.text.TextUtils;

public class CartoonUtils {

    public static volatile CartoonUtils mInstance;

    public static CartoonUtils getInstance() {
        if (mInstance == null) {
            synchronized (CartoonUtils.class) {
                if (mInstance == null) mInstance = new CartoonUtils();
            }
        }
        return mInstance;
    }

    /**
     * The category as a list shows it: comma-separated tags joined with spaces ("" for none).
     */
    public String formatBookCategory(String category) {
        if (TextUtils.isEmpty(category)) return "";
        StringBuilder builder = new StringBuilder();
        // Tags are trimmed and blank ones skipped, so "a, ,b " becomes "a b". The space goes in
        // only between two kept tags.
        for (String tag : category.split(",")) {
            tag = tag.trim();
            if (tag.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(tag);
        }
        return builder.toString();
    }
}

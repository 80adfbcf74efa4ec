/*
 * A lazily made singleton. Every getter reads the application context's display metrics afresh
 * instead of caching them.
 */
package com.kwai.livepartner.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.kwai.livepartner.Cartoon;

/**
 * Screen sizes from the application context's display metrics.
 */
public class ScreenUtils {

    public static volatile ScreenUtils mInstance;

    public static ScreenUtils getInstance() {
        if (mInstance == null) {
            synchronized (ScreenUtils.class) {
                if (mInstance == null) mInstance = new ScreenUtils();
            }
        }
        return mInstance;
    }

    private DisplayMetrics getMetrics() {
        return Cartoon.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public float getScreenWidthDP() {
        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp.
        return getMetrics().widthPixels / getMetrics().density;
    }

    public int dpToPxInt(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive dp: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * The system's status bar height in px, 0 when the system names none.
     */
    public int getStatusBarHeight(Context context) {
        // The status bar dimension is looked up by name in the android package; 0 means no such
        // resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

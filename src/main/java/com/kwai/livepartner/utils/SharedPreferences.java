/*
 * A lazily made singleton over one private preferences file. Each call fetches the platform
 * preferences from the application context, so nothing is held between calls. Only strings are
 * handled.
 */
package com.kwai.livepartner.utils;

import android.content.Context;

import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.constant.Constants;

/**
 * The app's preferences, named Constants.SP_NAME.
 */
public class SharedPreferences {

    public static volatile SharedPreferences mInstance;

    public static SharedPreferences getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferences.class) {
                if (mInstance == null) mInstance = new SharedPreferences();
            }
        }
        return mInstance;
    }

    private android.content.SharedPreferences getPreferences() {
        return Cartoon.getInstance().getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; getString in this process sees the new value
        // right away.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String getString(String key) {
        return getPreferences().getString(key, "");
    }
}

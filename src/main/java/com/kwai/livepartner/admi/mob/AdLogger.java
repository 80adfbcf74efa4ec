/*
 * Writes each ad report as one key=value line under the AdLogger tag: load failures and events at
 * warn level, load and show successes at info. Arguments are concatenated as given, so a null
 * prints as "null".
 */
package com.kwai.livepartner.admi.mob;

import android.content.Context;
import android.util.Log;

/**
 * Ad load and show reports. There is no analytics service in this app, so every report goes to
 * the Android log.
 */
public final class AdLogger {

    public static final String TAG = "AdLogger";

    public static volatile AdLogger mInstance;

    /**
     * Double-checked locking on the volatile field yields one instance even if several threads
     * call first at once.
     */
    public static AdLogger getInstance() {
        if (mInstance == null) {
            synchronized (AdLogger.class) {
                if (mInstance == null) mInstance = new AdLogger();
            }
        }
        return mInstance;
    }

    public void postLoadFail(String source, String scene, String type, String code, String errCode, String msg) {
        Log.w(TAG, "load fail source=" + source + " scene=" + scene + " type=" + type + " code=" + code + " err=" + errCode + " msg=" + msg);
    }

    public void postLoadSuccess(String source, String scene, String type, String code) {
        Log.i(TAG, "load success source=" + source + " scene=" + scene + " type=" + type + " code=" + code);
    }

    public void postShowSuccess(String source, String scene, String type, String code) {
        Log.i(TAG, "show success source=" + source + " scene=" + scene + " type=" + type + " code=" + code);
    }

    public void postEventUM(Context context, String code, int errCode, String msg, String scene) {
        Log.w(TAG, "event code=" + code + " err=" + errCode + " msg=" + msg + " scene=" + scene);
    }
}

/*
 * A lazily made singleton whose two getters load the asset's config and strings on first use, then
 * return the parsed objects. The other methods are independent helpers for views, dialogs, URL
 * decoding and lenient number parsing. Once mAppConfig is set, loadConfig returns at once, so
 * later calls reuse what was parsed.
 */
package com.kwai.livepartner.utils;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.main.entity.AppConfig;
import com.kwai.livepartner.main.entity.AppStrings;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.util.Random;

/**
 * The app config and string table (read once from the asset app_config.json) and small helpers.
 */
public class DataUtils {

    public static final String CONFIG_ASSET = "app_config.json";

    public static volatile DataUtils mInstance;

    public AppConfig mAppConfig;
    public AppStrings mStrings;
    public final Random mRandom = new Random();

    public static DataUtils getInstance() {
        if (mInstance == null) {
            synchronized (DataUtils.class) {
                if (mInstance == null) mInstance = new DataUtils();
            }
        }
        return mInstance;
    }

    /**
     * The asset's layout: {"config": {...}, "strings": {...}}.
     */
    static class AppData {
        AppConfig config;
        AppStrings strings;
    }

    /**
     * Synchronized so that two threads asking at the same time do not both parse the asset.
     * mAppConfig being non-null serves as the loaded mark.
     */
    private synchronized void loadConfig() {
        if (mAppConfig != null) return;
        AppData data = null;
        try (Reader reader = new InputStreamReader(
                Cartoon.getInstance().getContext().getAssets().open(CONFIG_ASSET), "UTF-8")) {
            data = new Gson().fromJson(reader, AppData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed read, an empty file or a missing section each fall back to an empty object, so
        // neither getter returns null.
        mStrings = data != null && data.strings != null ? data.strings : new AppStrings();
        mAppConfig = data != null && data.config != null ? data.config : new AppConfig();
    }

    public AppConfig getAppConfig() {
        loadConfig();
        return mAppConfig;
    }

    public AppStrings getStrings() {
        loadConfig();
        return mStrings;
    }

    public void removeViewFromParent(View view) {
        // Only a ViewGroup parent can remove a child; a null view, or one whose parent is of
        // another kind, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * URL-decodes (UTF-8) a text such as a nickname from the server; the input itself when it
     * can't be decoded.
     */
    public String decodeString(String text) {
        try {
            // Also turns "+" into a space, so "a+b" gives "a b". A null text or a malformed %
            // escape throws and lands in the catch.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public CharSequence formatHtml(String html) {
        // Null and empty both give a plain "" instead of an empty Spanned.
        if (TextUtils.isEmpty(html)) return "";
        return Html.fromHtml(html);
    }

    /**
     * Makes the dialog's window as wide as the screen less marginPx.
     */
    public void setDialogWidth(Dialog dialog, int marginPx) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // For example, a 1080 px screen with marginPx 120 gives a 960 px wide window; the height
        // is left as it was.
        attr.width = ScreenUtils.getInstance().getScreenWidth() - marginPx;
        window.setAttributes(attr);
    }

    public int parseInt(String text) {
        try {
            // trim allows surrounding spaces. null, non-digits such as "1x" and values outside the
            // int range all throw, so they give 0, the same as a real "0".
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A random number from min to max, both included.
     */
    public int getRandomNum(int min, int max) {
        // nextInt(max - min + 1) gives 0 to max - min, shifted up by min: min 3 and max 5 give 3,
        // 4 or 5. max must not be below min.
        return min + mRandom.nextInt(max - min + 1);
    }
}

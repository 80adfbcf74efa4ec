package com.kwai.livepartner.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.livepartner.Cartoon;
import com.kwai.livepartner.game.activity.WebActivity;

import java.util.HashMap;

/**
 * Router: an http(s) address opens WebActivity; any other address picks its screen by its "type"
 * query parameter and hands every query parameter on as a string extra.
 */
public class HuaYanController {

    public static HashMap<String, String> sType2Class = new HashMap<>();

    public static void init(HashMap<String, String> type2Class) {
        sType2Class = type2Class;
    }

    public static void start(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) return;
        Context context = Cartoon.getInstance().getContext();
        Intent intent;
        if (jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://")) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", jumpUrl);
        } else {
            Uri uri = Uri.parse(jumpUrl);
            // An opaque address has no query, so no type either.
            if (!uri.isHierarchical()) return;
            String className = sType2Class.get(uri.getQueryParameter("type"));
            if (TextUtils.isEmpty(className)) return;
            intent = new Intent();
            intent.setClassName(context, className);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

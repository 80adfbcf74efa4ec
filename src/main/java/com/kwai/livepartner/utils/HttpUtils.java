/*
 * Each call starts its own thread. That thread builds the url, reads one JSON reply and turns it
 * into a code, a message and optional typed data. The result is posted to the main looper, where
 * code 0 calls onSuccess and any other code calls onFailure. Network errors, parse errors and a
 * missing code all become -1.
 */
package com.kwai.livepartner.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.livepartner.user.listener.ApiCallBackListener;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the app's server: GET API_HOST + path with the given key/value query parameters, off the
 * main thread; the reply {"code":0,"msg":"ok","data":...} goes to the listener on the main looper.
 */
public class HttpUtils {

    // The server address (a setting); tests point it at the server they start.
    public static String API_HOST = "http://127.0.0.1:8765";

    public static void get(final String path, final Type dataType, final ApiCallBackListener listener, final String... params) {
        // Created on the caller's thread but bound to the main looper, so callbacks reach the main
        // thread whichever thread calls get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                Object data = null;
                try {
                    StringBuilder url = new StringBuilder(API_HOST).append(path);
                    // params are read as key/value pairs. A trailing odd key is dropped, a null
                    // value is sent as empty, and only values are URL-encoded: ("userid", "a b")
                    // gives ?userid=a+b.
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    JsonObject reply = JsonParser.parseReader(reader).getAsJsonObject();
                    reader.close();
                    // A reply without "code" throws here and is reported as -1.
                    code = reply.get("code").getAsInt();
                    msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                    // Data is parsed only on success and only when a type is given; otherwise
                    // onSuccess receives null.
                    if (code == 0 && dataType != null) {
                        data = new Gson().fromJson(reply.get("data"), dataType);
                    }
                } catch (Exception e) {
                    // Any exception, including an HTTP error status that makes getInputStream
                    // throw, maps to -1, with the exception's text appended to the fixed message.
                    code = -1;
                    msg = "网络连接失败:" + e;
                }
                final int fCode = code;
                final String fMsg = msg;
                final Object fData = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed: the request still runs and its reply is
                        // dropped.
                        if (listener == null) return;
                        if (fCode == 0) {
                            listener.onSuccess(fData);
                        } else {
                            listener.onFailure(fCode, fMsg);
                        }
                    }
                });
            }
        }).start();
    }
}

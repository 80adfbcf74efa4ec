package com.kwai.livepartner.user.listener;

/**
 * Reply of a server call, delivered on the main thread. code -1: the server could not be reached.
 */
public interface ApiCallBackListener {
    void onSuccess(Object obj);

    void onFailure(int code, String msg);
}

package com.kwai.livepartner.admi.photo;

import com.kwai.livepartner.utils.ToastUtils;

/**
 * The toast under the name the dialogs use; hands on to ToastUtils.
 */
public class ToastView {

    public static void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}

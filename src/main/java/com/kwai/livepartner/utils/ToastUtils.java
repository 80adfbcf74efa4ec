/*
 * Shows msg as a short toast from the application context, so no activity is needed.
 */
package com.kwai.livepartner.utils;

import android.widget.Toast;

import com.kwai.livepartner.Cartoon;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(Cartoon.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

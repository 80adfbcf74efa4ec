/*
 * Callback for a tapped item view; CartoonBanner receives raw positions and wraps them itself.
 */
package com.kwai.livepartner.cartoon.listener;

import android.view.View;

public interface OnItemViewClickListener {
    void onItemClick(View view, int position, int type);
}

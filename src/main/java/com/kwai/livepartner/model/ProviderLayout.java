package com.kwai.livepartner.model;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Round corners of the given radius (px); the view is clipped to them.
 */
public class ProviderLayout extends ViewOutlineProvider {

    public final int mRadius;

    public ProviderLayout(int radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
        view.setClipToOutline(true);
    }
}

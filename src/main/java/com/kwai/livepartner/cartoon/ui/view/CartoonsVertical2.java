/*
 * A CartoonsSection whose grid lays books out in two vertically scrolling columns; title and taps
 * come from the base class.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A section of books in two columns.
 */
public class CartoonsVertical2 extends CartoonsSection {

    public CartoonsVertical2(Context context, AttributeSet attrs) {
        super(context, attrs, 2, RecyclerView.VERTICAL);
    }
}

/*
 * A CartoonsSection whose grid lays books out in three vertically scrolling columns; title and
 * taps come from the base class.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A section of books in three columns.
 */
public class CartoonsVertical3 extends CartoonsSection {

    public CartoonsVertical3(Context context, AttributeSet attrs) {
        super(context, attrs, 3, RecyclerView.VERTICAL);
    }
}

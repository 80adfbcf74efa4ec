package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A section of books in one horizontal row.
 */
public class CartoonsHorizontal extends CartoonsSection {

    public CartoonsHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs, 1, RecyclerView.HORIZONTAL);
    }
}

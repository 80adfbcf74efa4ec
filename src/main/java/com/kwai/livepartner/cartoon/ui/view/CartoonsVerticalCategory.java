package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A section of books one a row, with their categories.
 */
public class CartoonsVerticalCategory extends CartoonsSection {

    public CartoonsVerticalCategory(Context context, AttributeSet attrs) {
        super(context, attrs, 1, RecyclerView.VERTICAL);
    }
}

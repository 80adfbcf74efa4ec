/*
 * Same states and retry rule as its parent. Only the message text changes, set to 12 sp after the
 * parent's constructor has inflated the layout.
 */
package com.kwai.livepartner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The compact StatusDataView, for a list inside a page.
 */
public class DataStatusMini extends StatusDataView {

    public DataStatusMini(Context context) {
        this(context, null);
    }

    public DataStatusMini(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
}

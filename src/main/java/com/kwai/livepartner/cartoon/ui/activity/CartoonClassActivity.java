/*
 * Shows the categories screen with an empty layout; initViews and initData do no work, so nothing
 * loads.
 */
package com.kwai.livepartner.cartoon.ui.activity;

import android.os.Bundle;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;

/**
 * Route target "49": the cartoon categories screen.
 */
public class CartoonClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}

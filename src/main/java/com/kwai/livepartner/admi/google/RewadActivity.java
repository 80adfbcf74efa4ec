/*
 * Shows an empty layout; BaseActivity's setContentView runs initViews and initData, both empty
 * here, so the screen has no logic of its own.
 */
package com.kwai.livepartner.admi.google;

import android.os.Bundle;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;

/**
 * Route target "7": the reward screen.
 */
public class RewadActivity extends BaseActivity {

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

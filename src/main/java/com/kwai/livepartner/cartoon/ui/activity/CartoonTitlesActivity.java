package com.kwai.livepartner.cartoon.ui.activity;

import android.os.Bundle;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;

/**
 * Route target "50": the list of a book's chapter titles (extra id).
 */
public class CartoonTitlesActivity extends BaseActivity {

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

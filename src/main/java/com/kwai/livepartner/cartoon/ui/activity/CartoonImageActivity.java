package com.kwai.livepartner.cartoon.ui.activity;

import android.os.Bundle;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;

/**
 * Route target "46": the reader of a chapter's pages (extras id, chapter_id).
 */
public class CartoonImageActivity extends BaseActivity {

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

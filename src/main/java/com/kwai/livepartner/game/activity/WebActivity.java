/*
 * Shows a web page in a WebView. The layout is set on create, initViews finds the WebView, and
 * initData loads the address from the intent. initViews therefore has to run before initData, or
 * mWebView is still null.
 */
package com.kwai.livepartner.game.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;

/**
 * Route target "2": a web page, the address in extra "url".
 */
public class WebActivity extends BaseActivity {

    public WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initViews() {
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        // The address comes straight from the extra; no default is supplied.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}

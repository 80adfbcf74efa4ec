package com.kwai.livepartner.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base screen: setContentView(int) runs initViews() then initData(). showWindowAd tells the
 * application whether this screen, brought to the foreground, may be covered by the splash ad.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean mShowWindowAd = true;

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    public void setShowWindowAd(boolean showWindowAd) {
        mShowWindowAd = showWindowAd;
    }

    public boolean isShowWindowAd() {
        return mShowWindowAd;
    }
}

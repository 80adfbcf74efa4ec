package com.kwai.livepartner.main.ui.activity;

import android.os.Bundle;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseActivity;
import com.kwai.livepartner.cartoon.ui.view.RecommendCartoons;
import com.kwai.livepartner.user.manager.SubscriberManager;

/**
 * The launcher (route "1"): the recommendations of scene "1".
 */
public class MainActivity extends BaseActivity {

    public RecommendCartoons mRecommendCartoons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        mRecommendCartoons = findViewById(R.id.main_recommend);
    }

    @Override
    public void initData() {
        // The user record (book VIP progress, guide tips) the other screens read.
        SubscriberManager.getInstance().getUserInfo(null);
        mRecommendCartoons.reLoad("1");
    }
}

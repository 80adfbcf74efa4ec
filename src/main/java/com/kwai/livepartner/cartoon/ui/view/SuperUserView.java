/*
 * Shows three counters that, once start runs, each grow every second by a random step. After each
 * step they are saved to shared preferences, so the next start continues from the saved values.
 * start looks up the text views and seeds the counts from preferences, then from app config, then
 * from a built-in default. It then fills the label texts from config or string resources and
 * launches a 24-hour CountDownTimer. stop cancels that timer; start always builds a new timer, so
 * stop is the way to end the ticking.
 */
package com.kwai.livepartner.cartoon.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.constant.Constants;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.SharedPreferences;

public class SuperUserView extends RelativeLayout {


    public TextView mTv_num1;
    public TextView mTv_num2;
    public TextView mTv_num3;
    /**
     * These hold the current counts. They are seeded in start and raised on each tick.
     */
    public long mNum1;
    public long mNum2;
    public long mNum3;
    public CountDownTimer mCountDownTimer;



    public SuperUserView(Context context) {
        this(context, null);
    }

    public SuperUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_super_user, this);
    }

    private void startCountDown() {
        // The timer runs for 86,400,000 ms, which is 24 hours, and ticks every 1000 ms. That gives
        // up to 86,400 ticks, after which onFinish does nothing and the counts stop rising.
        mCountDownTimer = new CountDownTimer(86400000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first count rises by getRandomNum(5, 10) on each tick, and the other two
                // rise by getRandomNum(2, 4).
                mNum1 += DataUtils.getInstance().getRandomNum(5, 10);
                mNum2 += DataUtils.getInstance().getRandomNum(2, 4);
                mNum3 += DataUtils.getInstance().getRandomNum(2, 4);
                // The labels are updated only once start has found the views. The counts still
                // grow and are saved either way.
                if (mTv_num1 != null) {
                    mTv_num1.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum1));
                    mTv_num2.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum2));
                    mTv_num3.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum3));
                }
                // The counts are saved as "n1,n2,n3", the format start parses. For example, the
                // default seed plus steps of 7, 3 and 3 is saved as "5687885,487792,69626".
                SharedPreferences.getInstance().putString(Constants.SP_INIT_NUMBER_PEOPLE, mNum1 + "," + mNum2 + "," + mNum3);
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The reference is set to null after cancel, so calling stop again does nothing.
     */
    private synchronized void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void start() {
        // The three text views are looked up on the first start and reused after that.
        if (mTv_num1 == null) {
            mTv_num1 = findViewById(R.id.tv_num1);
            mTv_num2 = findViewById(R.id.tv_num2);
            mTv_num3 = findViewById(R.id.tv_num3);
        }

        String random = SharedPreferences.getInstance().getString(Constants.SP_INIT_NUMBER_PEOPLE);
        if (TextUtils.isEmpty(random)) {
            random = DataUtils.getInstance().getAppConfig().getInit_number_people();
        }
        if (TextUtils.isEmpty(random)) {
            // This built-in seed is used only when both preferences and app config give an empty
            // string.
            random = "5687878,487789,69623";
        }
        // Indexes 0 to 2 are read, so the seed must hold at least three comma-separated parts or
        // an ArrayIndexOutOfBoundsException is thrown.
        String[] strings = random.split(",");
        mNum1 = DataUtils.getInstance().parseLong(strings[0]);
        mNum2 = DataUtils.getInstance().parseLong(strings[1]);
        mNum3 = DataUtils.getInstance().parseLong(strings[2]);

        mTv_num1.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum1));
        mTv_num2.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum2));
        mTv_num3.setText(String.format(DataUtils.getInstance().getStrings().getSuper_people(), mNum3));
        // A non-empty config text replaces the default string resource. The two price labels below
        // follow the same rule.
        if (!TextUtils.isEmpty(DataUtils.getInstance().getAppConfig().getSuper_user_tips())) {
            ((TextView) findViewById(R.id.tv_tips)).setText(DataUtils.getInstance().getAppConfig().getSuper_user_tips());
        } else {
            ((TextView) findViewById(R.id.tv_tips)).setText(DataUtils.getInstance().getStrings().getSuper_tuijian());
        }
        if (!TextUtils.isEmpty(DataUtils.getInstance().getAppConfig().getSuper_user_price2())) {
            ((TextView) findViewById(R.id.tv_num2_tips)).setText(DataUtils.getInstance().getAppConfig().getSuper_user_price2());
        } else {
            ((TextView) findViewById(R.id.tv_num2_tips)).setText(DataUtils.getInstance().getStrings().getSuper_month());
        }
        if (!TextUtils.isEmpty(DataUtils.getInstance().getAppConfig().getSuper_user_price3())) {
            ((TextView) findViewById(R.id.tv_num3_tips)).setText(DataUtils.getInstance().getAppConfig().getSuper_user_price3());
        } else {
            ((TextView) findViewById(R.id.tv_num3_tips)).setText(DataUtils.getInstance().getStrings().getSuper_quarter());
        }
        ((TextView) findViewById(R.id.tv_1)).setText(DataUtils.getInstance().getStrings().getSuper_shiyong());
        ((TextView) findViewById(R.id.tv_2)).setText(DataUtils.getInstance().getStrings().getSuper_recive());
        // The timer starts only after the seeded values are on screen, so the first tick builds on
        // them.
        startCountDown();
    }

    public void stop() {
        stopCountDown();
    }
}

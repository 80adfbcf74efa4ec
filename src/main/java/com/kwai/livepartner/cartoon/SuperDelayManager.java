package com.kwai.livepartner.cartoon;

/**
 * Whether a VIP dialog is on screen, so only one shows at a time.
 */
public class SuperDelayManager {

    public static volatile SuperDelayManager mInstance;

    public boolean mShowing;

    public static SuperDelayManager getInstance() {
        if (mInstance == null) {
            synchronized (SuperDelayManager.class) {
                if (mInstance == null) mInstance = new SuperDelayManager();
            }
        }
        return mInstance;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean showing) {
        mShowing = showing;
    }
}

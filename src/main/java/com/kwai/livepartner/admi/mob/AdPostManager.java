/*
 * Finds an ad position in the app config by type. It scans the configured list in order and
 * returns the first entry whose type matches. The four getters differ only in the constant. A
 * missing list, null entries or no match give null, so callers must expect it.
 */
package com.kwai.livepartner.admi.mob;

import com.kwai.livepartner.admi.AdConstance;
import com.kwai.livepartner.admi.entity.PostConfig;
import com.kwai.livepartner.utils.DataUtils;

import java.util.List;

/**
 * Ad positions from the app config, by ad type: the first position of that type, null when none.
 */
public final class AdPostManager {

    public static volatile AdPostManager mInstance;

    public static AdPostManager getInstance() {
        if (mInstance == null) {
            synchronized (AdPostManager.class) {
                if (mInstance == null) mInstance = new AdPostManager();
            }
        }
        return mInstance;
    }

    public PostConfig getAdSplash() {
        return getAdPost(AdConstance.AD_TYPE_SPLASH);
    }

    public PostConfig getAdStream() {
        return getAdPost(AdConstance.AD_TYPE_STREAM);
    }

    public PostConfig getAdRewardVideo() {
        return getAdPost(AdConstance.AD_TYPE_REWARD_VIDEO);
    }

    public PostConfig getAdFullVideo() {
        return getAdPost(AdConstance.AD_TYPE_FULL_VIDEO);
    }

    /**
     * With positions [banner, reward A, reward B], getAdRewardVideo returns A and B is never
     * reached; equals is called on the constant, so an entry with a null type just fails to match.
     */
    private PostConfig getAdPost(String adType) {
        List<PostConfig> positions = DataUtils.getInstance().getAppConfig().getAd_positions();
        if (positions != null) {
            for (PostConfig config : positions) {
                if (config != null && adType.equals(config.getAd_type())) return config;
            }
        }
        return null;
    }
}

package com.kwai.livepartner.reward.manager;

import com.kwai.livepartner.admi.mob.PlayManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.ToastUtils;

/**
 * Holds the video play PlayManager is running, from its start until its last video closes or it
 * fails.
 */
public final class RewardTaskManager {

    public static volatile RewardTaskManager mInstance;
    public PlayManager.PlayTask mTask;

    public static RewardTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (RewardTaskManager.class) {
                if (mInstance == null) mInstance = new RewardTaskManager();
            }
        }
        return mInstance;
    }

    public boolean hasRewardTask() {
        return mTask != null;
    }

    public void setTask(PlayManager.PlayTask task) {
        mTask = task;
    }

    // Only the task that is held is cleared, so an old play ending late does not drop a new one.
    public void clearTask(PlayManager.PlayTask task) {
        if (mTask == task) mTask = null;
    }

    // Shows a loaded video that could not be shown yet; otherwise it is still loading.
    public void tryShowTask() {
        if (mTask != null && mTask.show()) return;
        ToastUtils.showToast(DataUtils.getInstance().getStrings().getLoading());
    }
}

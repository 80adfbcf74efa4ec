/*
 * Keeps the install's user id and the latest UserInfo in a lazily made singleton, and wraps the
 * server calls that need that id. getUserid looks in memory, then in the preferences, and only
 * then makes and stores a new id. Every request below sends that id as the userid parameter.
 * getUserInfo replaces the held record on success, so until the first reply the forwarding getters
 * read a blank UserInfo. Replies arrive through HttpUtils on the main looper.
 */
package com.kwai.livepartner.user.manager;

import android.text.TextUtils;

import com.kwai.livepartner.cartoon.entity.DeblockingStatus;
import com.kwai.livepartner.user.entity.UserInfo;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.utils.HttpUtils;
import com.kwai.livepartner.utils.SharedPreferences;

import java.util.UUID;

/**
 * The user of this install: an id made once and kept in the preferences, and the user record
 * (book VIP progress, guide tips) last read from the server.
 */
public class SubscriberManager {
    public static final String SP_KEY_USERID = "userid";

    public static volatile SubscriberManager mInstance;

    public String mUserid;
    /**
     * Starts blank so the getters below never dereference null before the first reply.
     */
    public UserInfo mUserInfo = new UserInfo();

    public static SubscriberManager getInstance() {
        if (mInstance == null) {
            synchronized (SubscriberManager.class) {
                if (mInstance == null) mInstance = new SubscriberManager();
            }
        }
        return mInstance;
    }

    public String getUserid() {
        if (TextUtils.isEmpty(mUserid)) {
            mUserid = SharedPreferences.getInstance().getString(SP_KEY_USERID);
            if (TextUtils.isEmpty(mUserid)) {
                // A random UUID string is 36 characters; dropping its four dashes leaves 32 hex
                // digits, and the first 12 become the id. It is stored so later launches reuse it.
                mUserid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                SharedPreferences.getInstance().putString(SP_KEY_USERID, mUserid);
            }
        }
        return mUserid;
    }

    /**
     * Reads the user record from the server, keeps it, then calls the listener (may be null).
     */
    public void getUserInfo(final ApiCallBackListener listener) {
        HttpUtils.get("/user/info", UserInfo.class, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                // A code-0 reply whose data is missing parses to null. It keeps the old record but
                // is still passed on as success.
                if (obj instanceof UserInfo) {
                    mUserInfo = (UserInfo) obj;
                }
                if (listener != null) listener.onSuccess(obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) listener.onFailure(code, msg);
            }
        }, "userid", getUserid());
    }

    public String getAvatar() {
        return mUserInfo.getAvatar();
    }

    public String getBook_vip_num() {
        return mUserInfo.getBook_vip_num();
    }

    public String getConfig_book_num() {
        return mUserInfo.getConfig_book_num();
    }

    /**
     * Only the exact string "1" counts; null, "0" or any other value gives false.
     */
    public boolean isBookSuperUser() {
        return "1".equals(mUserInfo.getIs_book_vip());
    }

    public String getGuideTips() {
        return mUserInfo.getGuide_tips();
    }

    /**
     * Records a watched reward video; scene VIP counts toward book VIP (code 4100 once VIP).
     */
    public void postCartoonRewardVideoRecord(String bookId, String chapterId, String scene, String isClick, ApiCallBackListener listener) {
        // The data type is null, so on success the listener gets null whatever the reply's data
        // holds.
        HttpUtils.get("/user/reward", null, listener, "userid", getUserid(), "scene", scene,
                "is_click", isClick, "book_id", bookId, "chapter_id", chapterId);
    }

    public void queryUnLockerBookStatus(String bookId, ApiCallBackListener listener) {
        HttpUtils.get("/book/status", DeblockingStatus.class, listener, "userid", getUserid(), "book_id", bookId);
    }

    public void postUnLockerBookStatus(String bookId, ApiCallBackListener listener) {
        HttpUtils.get("/book/unlock", DeblockingStatus.class, listener, "userid", getUserid(), "book_id", bookId);
    }
}

/*
 * Fetches cartoon data over HTTP and pushes the results to whichever CartoonContract.View is
 * attached. Each request first shows the view's loading state. It then gives HttpUtils a target
 * type and a callback, and the callback casts the parsed object and calls the view's show or error
 * method. attachView must come first for the loading state and results to reach a view. Without a
 * view the request still runs, and its result is dropped.
 */
package com.kwai.livepartner.cartoon.presenter;

import com.google.gson.reflect.TypeToken;
import com.kwai.livepartner.cartoon.contract.CartoonContract;
import com.kwai.livepartner.cartoon.entity.CartoonData;
import com.kwai.livepartner.cartoon.entity.CartoonItem;
import com.kwai.livepartner.user.listener.ApiCallBackListener;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;
import com.kwai.livepartner.utils.HttpUtils;

import java.util.List;

/**
 * Loads cartoons from the server for a CartoonContract.View.
 */
public class CartoonPresenter {
    public CartoonContract.View mView;

    public void attachView(CartoonContract.View view) {
        mView = view;
    }

    public void getRecommendCartoons(String scene) {
        if (mView != null) mView.showLoading();
        // The anonymous TypeToken subclass keeps the List<CartoonItem> element type at runtime, so
        // Gson builds CartoonItem objects rather than maps.
        HttpUtils.get("/cartoon/recommend", new TypeToken<List<CartoonItem>>() {
        }.getType(), new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                if (mView == null) return;
                List<CartoonItem> list = (List<CartoonItem>) obj;
                // An absent or empty list is reported as an error with code -2 and the configured
                // empty text, so the view never gets an empty list to show.
                if (list == null || list.isEmpty()) {
                    mView.showErrorView(-2, DataUtils.getInstance().getStrings().getEmpty_recommend());
                } else {
                    mView.showCartoons(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) mView.showErrorView(code, msg);
            }
        }, "scene", scene);
    }

    public void getCartoonData(String id) {
        if (mView != null) mView.showLoading();
        // One book parses from its class alone; the current user id goes with the book id.
        HttpUtils.get("/cartoon/info", CartoonData.class, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) mView.showCartoonData((CartoonData) obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null) mView.showErrorView(code, msg);
            }
        }, "userid", SubscriberManager.getInstance().getUserid(), "id", id);
    }
}

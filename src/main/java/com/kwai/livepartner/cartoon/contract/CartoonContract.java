package com.kwai.livepartner.cartoon.contract;

import com.kwai.livepartner.cartoon.entity.CartoonData;
import com.kwai.livepartner.cartoon.entity.CartoonItem;

import java.util.List;

public interface CartoonContract {

    interface View {
        void showCartoons(List<CartoonItem> lists);

        void showAllCount(String showModel);

        void showCartoonData(CartoonData cartoonData);

        /**
         * code -2: an empty list; -1: the server could not be reached; else the server's code.
         */
        void showErrorView(int code, String msg);

        void showLoading();
    }
}

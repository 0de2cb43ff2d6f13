package com.alibaba.baichuan.android.trade.callback;

/** Stand-in: Baichuan trade SDK's start answer. */
public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

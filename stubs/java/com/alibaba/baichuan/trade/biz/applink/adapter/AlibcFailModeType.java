package com.alibaba.baichuan.trade.biz.applink.adapter;

/** Stand-in: Baichuan trade SDK's fallbacks. */
public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}

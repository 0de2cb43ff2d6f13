package com.alibaba.baichuan.android.trade.model;

/** Stand-in: Baichuan trade SDK's open types. */
public enum OpenType {
    Auto
}

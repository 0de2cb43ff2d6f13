package com.alibaba.baichuan.trade.biz.context;

/** Stand-in: Baichuan trade SDK's trade result. */
public class AlibcTradeResult {
}

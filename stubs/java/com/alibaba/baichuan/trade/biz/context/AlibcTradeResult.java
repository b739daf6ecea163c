// Stand-in for AlibcTradeResult of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.trade.biz.context). The stand-in only hands pages on, so a result it
// reports (the page was opened) has no resultType: null.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
}

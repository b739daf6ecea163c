// Stand-in for AlibcResultType of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.trade.biz.context): what a trade ended in, cart or payment.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}

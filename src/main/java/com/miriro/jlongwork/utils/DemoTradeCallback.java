/*
 * Receives the outcome of a trade call: onTradeSuccess compares the result type with the cart and
 * payment types, and onFailure receives an error code and message.
 */
package com.miriro.jlongwork.utils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public class DemoTradeCallback implements AlibcTradeCallback {

    public DemoTradeCallback() {
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        // 表示加入购物车成功
        if (tradeResult.resultType.equals(AlibcResultType.TYPECART)) {
        }

        // 表示付款成功
        if (tradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}

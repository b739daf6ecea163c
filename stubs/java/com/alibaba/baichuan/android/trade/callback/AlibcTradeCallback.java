// Stand-in for AlibcTradeCallback of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.android.trade.callback): the outcome of opening a trade page.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}

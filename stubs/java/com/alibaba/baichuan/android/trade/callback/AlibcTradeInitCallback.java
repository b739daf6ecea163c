// Stand-in for AlibcTradeInitCallback of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.android.trade.callback): the outcome of AlibcTradeSDK.asyncInit.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

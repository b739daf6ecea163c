// Stand-in for AlibcTradeSDK of the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade):
// there is nothing to set up, so asyncInit reports success on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}

// Stand-in for OpenType of the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.model):
// whether to open a page in the shopping app (Native) or let the SDK choose (Auto).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto,
    Native
}

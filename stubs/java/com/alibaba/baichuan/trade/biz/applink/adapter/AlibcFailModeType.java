// Stand-in for AlibcFailModeType of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.trade.biz.applink.adapter): what to do when the shopping app cannot be
// opened; JumpH5 opens the page on the web instead.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}

// Stand-in for AlibcTaokeParams of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.trade.biz.core.taoke): the affiliate (taoke) ids a trade is credited to.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}

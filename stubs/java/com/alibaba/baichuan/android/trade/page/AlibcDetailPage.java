// Stand-in for AlibcDetailPage of the Alibaba Baichuan trade SDK
// (com.alibaba.baichuan.android.trade.page): the detail page of one Taobao item.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    /** The item's page on the Taobao web site. */
    public String getUrl() {
        return "https://item.taobao.com/item.htm?id=" + itemId;
    }
}

package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.SearchGoodsResults;

/**
 * A page of search results; result_list is missing when the search failed.
 */
public class SearchGoodsResp extends BaseResp {

    private Config config;
    private SearchGoodsResults result_list;

    public Config getConfig() {
        return config;
    }

    public SearchGoodsResults getResult_list() {
        return result_list;
    }
}

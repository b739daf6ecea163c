package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.SearchGoods;
import java.util.List;

/**
 * Goods like a given one (results.n_tbk_item).
 */
public class SimilarGoodsResp extends BaseResp {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<SearchGoods> n_tbk_item;

        public List<SearchGoods> getN_tbk_item() {
            return n_tbk_item;
        }
    }
}

package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.net.resp.GoodsDetailsResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;

import java.util.List;

import rx.Observable;

public interface GoodsDetailsContract {

    /**
     * returnGoods passes keywordTag along with the details. returnMsRe reports the flash-sale
     * outcome as a boolean plus errTag.
     */
    interface View {

        /**
         * 返回纠错消息
         *
         * @param str
         */
        void returnCorrectResult(String str);

        /**
         * 返回秒杀当前result
         *
         * @param isSus
         * @param errTag
         */
        void returnMsRe(boolean isSus, String errTag);

        /**
         * Receives the list built from the GoodsResp that Model.getTuiJian returns.
         */
        void returnTJGoods(List<Goods> list);

        /**
         * 返回商品详情
         *
         * @param goodsDetails
         */
        void returnGoods(GoodsDetails goodsDetails, String keywordTag);

        /**
         * 返回获取商品详情失败
         *
         * @param isRefresh
         * @param errTag
         */
        void returnGoodsFailed(boolean isRefresh, String errTag);

    }


    /**
     * correctGoods takes an int as its second argument, while the other methods take goodsId as a
     * String. Model.correctGoods names that int title.
     */
    interface Presenter {

        /**
         * 參與秒杀
         *
         * @param itemId
         * @param goodsId
         */
        void partMSActivity(String itemId, String goodsId);

        /**
         * @param itemId
         * @param goodsId
         */
        void getGoodsDetails(String itemId, String goodsId);

        /**
         * 纠错
         *
         * @param itemId
         * @param goodsId
         */
        void correctGoods(String itemId, int goodsId);

        /**
         * 获取推薦
         *
         * @param itemId
         * @param goodsId
         */
        void getTuiJian(String itemId, String goodsId);


    }


    /**
     * getGoodsDetails and getGoodsMSDetails both return GoodsDetailsResp, and the presenter
     * exposes only getGoodsDetails, so choosing between them is up to the presenter.
     */
    interface Model {

        /**
         * 获取商品详情
         *
         * @param itemId
         * @param goodsId
         * @return
         */
        Observable<GoodsDetailsResp> getGoodsDetails(String itemId, String goodsId);

        /**
         * @param itemId
         * @param goodsId
         * @return
         */
        Observable<PostResp> partMSActivity(String itemId, String goodsId);

        /**
         * @param itemId
         * @param goodsId
         * @return
         */
        Observable<GoodsDetailsResp> getGoodsMSDetails(String itemId, String goodsId);

        /**
         * 纠错
         *
         * @param itemId
         * @param title
         * @return
         */
        Observable<PostResp> correctGoods(String itemId, int title);

        /**
         * @param itemId
         * @param goodsId
         * @return
         */
        Observable<GoodsResp> getTuiJian(String itemId, String goodsId);
    }

}

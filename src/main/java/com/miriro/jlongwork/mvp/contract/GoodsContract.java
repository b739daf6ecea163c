/*
 * Declares the goods screens as one View hierarchy sharing a single Presenter and a single Model.
 * View gives every screen getGoodsList and getGoodsFailed. SearchView, HomeView, ClassifyView,
 * NewSearchView and SearchKeyView extend it, and V4SearchView extends SearchKeyView, while
 * ShareView stands alone. Presenter methods return void and report through these callbacks, and
 * Model methods return rx Observables of response types.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.BannerItem;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsMsData;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.net.resp.BannerItemResp;
import com.miriro.jlongwork.net.resp.GoodsMsDataListResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.net.resp.SimilarGoodsResp;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Every type nested here is an interface, so a screen that implements a subview must implement all
 * of the View methods as well.
 */
public interface GoodsContract {

    /**
     * ClassifyGoodsContract.View reaches this interface through ClassifyView, so a change here
     * affects that screen too.
     */
    interface View {

        /**
         * 展示數據
         *
         * @param data
         * @param hasMore
         * @param lastId
         */
        void getGoodsList(List<Goods> data, boolean hasMore, String lastId);

        /**
         * 获取商品分類列表失败
         *
         * @param isNetworkError
         * @param errorMsg
         */
        void getGoodsFailed( boolean isNetworkError,String errorMsg);
    }

    /**
     * Handles getTypesFailed with its own isRefresh and errTag, separately from the inherited
     * getGoodsFailed.
     */
    interface SearchView extends View {

        /**
         * 返回分類
         *
         * @param listBeans 分類列
         */
        void getTypeList(List<IconObject> listBeans);
        /**
         * 获取商品分類列表失败
         *
         * @param isRefresh
         * @param errTag
         */
        void getTypesFailed( boolean isRefresh,String errTag);
    }


    /**
     * Receives icons, flash-sale goods, banners and hot-search types through four separate
     * callbacks, in addition to the inherited goods list.
     */
    interface HomeView extends View {

        /**
         * 主页返回图标列表
         *
         * @param data 图标列表
         */
        void getIconObjList(List<IconObject> data);

        /**
         * 主页返回秒杀商品列表
         *
         * @param data 秒杀商品列表
         */
        void getMSGoodsList(List<GoodsMsData> data);

        /**
         * 轮播图
         *
         * @param bannerDataList 轮播
         */
        void getBannerList(List<BannerItem> bannerDataList);
        /**
         * 展式热搜列表
         *
         * @param data
         */
        void showHotClassifyList(List<IconObject> data);

    }

    /**
     * Adds only showSearchBtn, and ClassifyGoodsContract.View extends it.
     */
    interface ClassifyView extends View {

        /**
         * 显示搜索按钮
         *
         * @param isVisible
         */
        void showSearchBtn(boolean isVisible);

    }


    /**
     * returnVoucherCount pairs with Presenter.getVoucherCount, whose Model call returns a PostResp
     * Observable.
     */
    interface NewSearchView extends View {

        /**
         * 返回获取keyword
         *
         * @param typeList
         */
        void returnSearchTypeList(List<IconObject> typeList);

        /**
         * 返回余额是否足够u卷抵用
         *
         * @param text
         */
        void returnVoucherCount(boolean result, String text);
    }

    /**
     * returnConfig delivers a single Config object rather than a list.
     */
    interface SearchKeyView extends View {

        /**
         * 返回获取keyword
         *
         * @param bean
         */
        void returnConfig(Config bean);
    }

    /**
     * Receives SearchGoods items, the element type of SearchGoodsResp, which Model.searchGoods2
     * returns. This differs from the Goods list that searchGoods yields.
     */
    interface V4SearchView extends SearchKeyView {

        /**
         * 展示SKU數據
         *
         * @param data
         * @param hasMore
         * @param lastId
         */
        void getSearchGoodsList(List<SearchGoods> data, boolean hasMore, String lastId);
    }


    /**
     * Does not extend View, so a share screen needs no goods-list callbacks and gets a loading
     * flag, tips and a ShareData object instead.
     */
    interface ShareView {

        /**
         * 展示加载框
         *
         * @param isShow
         */
        void showDialog(boolean isShow);

        /**
         * 提示信息
         *
         * @param tip
         */
        void showTip(String tip);

        /**
         * 返回分享信息
         *
         * @param shareData
         */
        void returnShareData(ShareDataResp.ShareData shareData);
    }


    /**
     * Serves every view in this contract. Its methods return void, so each outcome has to be
     * pushed to whichever view interface the implementation holds.
     */
    interface Presenter {

        /**
         * 获取分享信息
         */
        void getShareData(String itemType, String goodsId);

        /**
         * type分類列表
         */
        void getTypeList();

        /**
         * type搜索列表
         */
        void getSearchTypeList();

        /**
         * 获取相似商品
         *
         * @param page
         */
        void getSimilarGoodsList(String itemType, String goodsId, int page);

        /**
         * Overloads the three-argument getSimilarGoodsList by dropping itemType. Model also has
         * two getSimilarGoods overloads, and they return different response types,
         * SimilarGoodsResp and GoodsResp.
         */
        void getSimilarGoodsList(String goodsId, int page);


        /**
         * v5主页数据列表
         */
        void getHomeGoods(int page);

        /**
         * 商品查询
         */
        void searchGoods(int page, String keyword, String sort, String beginPrice, String endPrice);

        /**
         * 商品查询
         */
        void searchGoods2(int page, String keyword, String sort, String beginPrice, String endPrice, String hasCoupon, String goodRate);

        /**
         * 获取颜色和子分類列表
         */
        void getIconObjList();

        /**
         * 获取分页条件
         */
        void getGoodsList(Map<String, String> options);

        /**
         * 获取轮播图列表
         */
        void getBannerList();

        /**
         * 主页秒杀商品列表
         */
        void getMSGoods();

        /**
         * 搜索页获取热搜类型
         */
        void getHotClassifyList();

        /**
         * 获取抵用券数量
         */
        void getVoucherCount();
    }


    /**
     * getTypeList, getSearchTypeList, getIconObjList and getHotClassifyList all return
     * IconObjectResp. getHomeGoodsList names its int lastId, whereas Presenter.getHomeGoods names
     * its int page.
     */
    interface Model {

        /**
         * 获取分享信息
         *
         * @return
         */
        Observable<ShareDataResp> getShareData(String itemType, String goodsId);

        /**
         * 类型列表
         *
         * @return
         */
        Observable<IconObjectResp> getTypeList();

        /**
         * 获取相似商品
         *
         * @return
         */
        Observable<SimilarGoodsResp> getSimilarGoods(String goodsId, int page);

        /**
         * 获取相似商品
         *
         * @param page
         * @return
         */
        Observable<GoodsResp> getSimilarGoods(String goodsId, String skuId, int page);

        /**
         * 搜索列表
         *
         * @return
         */
        Observable<IconObjectResp> getSearchTypeList();

        /**
         * 获取首页列表
         *
         * @param lastId
         * @return
         */
        Observable<GoodsResp> getHomeGoodsList(int lastId);


        /**
         * 获取颜色和子分類列表
         */
        Observable<IconObjectResp> getIconObjList();

        /**
         * 商品查询
         */
        Observable<GoodsResp> searchGoods(int page, String keyword, String sort, String beginPrice, String endPrice);


        /**
         * 商品查询
         */
        Observable<SearchGoodsResp> searchGoods2(int page, String keyword, String sort, String beginPrice, String endPrice, String hasCoupon, String goodRate);

        /**
         * 获取分页条件
         *
         * @return
         */
        Observable<GoodsResp> getGoodsList(Map<String, String> options);

        /**
         * 获取轮播图列表
         *
         * @return
         */
        Observable<BannerItemResp> getBannerList();

        /**
         * 主页秒杀商品列表
         *
         * @return
         */
        Observable<GoodsMsDataListResp> getMSGoodsList();

        /**
         * 搜索页获取热搜类型
         *
         * @return
         */
        Observable<IconObjectResp> getHotClassifyList();

        /**
         * 获取抵用券数量
         *
         * @return
         */
        Observable<PostResp> getVoucherCount();
    }

}

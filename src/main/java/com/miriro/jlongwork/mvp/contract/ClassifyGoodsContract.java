package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;

import java.util.List;

import rx.Observable;

public interface ClassifyGoodsContract {

    /**
     * This extends GoodsContract.ClassifyView, so implementers must also provide getGoodsList,
     * getGoodsFailed and showSearchBtn.
     */
    interface View extends GoodsContract.ClassifyView {

        /**
         * 分类界面展示标签
         *
         * @param list
         */
        void showClassifyTab(List<String> list);

        /**
         * Failure and success both carry isLoadMore and lastId, so a handler can tell a first-page
         * result from a load-more one.
         */
        void getGoodsNewFailed(boolean isLoadMore, String lastId);

        void getClassifyGoodsList(List<SearchGoods> list, boolean isLoadMore, String lastId);

        void returnTypeList(List<IconObject> list);

        /**
         * @param topic
         */
        void getTitle(String topic);
    }

    interface Presenter {

        /**
         * 根据分类id，获取SKU列表
         *
         * @param page
         * @param catList
         * @param sort
         */
        void getClassifyList(int page, String catList, String sort);

        /**
         * 获取子类型列表(三级分类获取2级分类)
         *
         * @param cateId
         */
        void getSubTypeList(String cateId);
    }


    /**
     * getClassifyList takes a page number, the category list and the sort. getSubTypeList yields
     * IconObjectResp, the same type as GoodsContract.Model.getTypeList.
     */
    interface Model {

        /**
         * 获取SKU列表
         *
         * @param page
         * @param catList
         * @param sort
         * @return
         */
        Observable<SearchGoodsResp> getClassifyList(int page, String catList, String sort);

        /**
         * 获取子类型列表
         *
         * @return
         */
        Observable<IconObjectResp> getSubTypeList(String cateId);

    }


}

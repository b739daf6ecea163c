/*
 * Defines the collection feature as nested interfaces. Model methods return rx Observables, while
 * Presenter methods return void, so their results can reach the screen only through View
 * callbacks. View's returnDeleteResult is inherited by both CollectView, which handles listing,
 * and ControlView, which handles adding and checking. Presenter.checkCollect takes a tip argument
 * that Model.checkCollect does not.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.CollectObj;
import com.miriro.jlongwork.net.resp.CheckCollectResp;
import com.miriro.jlongwork.net.resp.CollectResp;
import com.miriro.jlongwork.net.resp.PostResp;

import java.util.List;

import rx.Observable;

public interface CollectContract {

    interface View {

        /**
         * 刪除成功，解绑成功,签到成功
         *
         * @param isSuc
         */
        void returnDeleteResult(boolean isSuc, String tag, String msg);

    }

    interface CollectView extends View {
        /**
         * 返回收藏列表
         *
         * @param list
         */
        void returnList(List<CollectObj> list, boolean isLoadMore, String lastId);

        /**
         * Takes the same isLoadMore and lastId parameters as returnList, so success and failure
         * for one request can be handled with the same paging values.
         */
        void returnListFailed(boolean isLoadMore, String lastId);

        /**
         * @param type
         */
        void returnTitle(String type);

    }

    interface ControlView extends View {

        void returnAddResult(boolean isSus, String msg);

        /**
         * Receives the collection id and a type as two separate strings, together with the
         * returnAddResult result from the same view.
         */
        void returnCollectId(String colId, String type);

    }


    interface Presenter {

        /**
         * 获取收藏列表
         *
         * @param type 0日志 1商品
         */
        void getCollectionList(String lastId, int type);

        /**
         * 删除收藏列表商品
         *
         * @param goodsId（列表商品id）
         */
        void deleteCollection(String goodsId);

        /**
         * 检查是否收藏
         *
         * @param itemId
         * @param itemUrl
         * @param tip
         */
        void checkCollect(String itemId, String itemUrl, String tip);

        /**
         * 添加收藏
         *
         * @param itemId
         * @param goodsId
         */
        void collectGoods(String itemId, String goodsId);

        /**
         * Has a Model counterpart of the same name that takes the same dataId and returns a
         * PostResp Observable.
         */
        void deleteLog(String dataId);


    }


    /**
     * No method here receives a view. Each returns an Observable, and getCollectionList,
     * deleteCollection and deleteLog take the same arguments as the Presenter methods of the same
     * name.
     */
    interface Model {

        /**
         * 获取收藏列表
         *
         * @param type
         * @return
         */
        Observable<CollectResp> getCollectionList(String lastId, int type);

        /**
         * 删除收藏列表商品
         *
         * @param goodsId（列表商品id）
         * @return
         */
        Observable<PostResp> deleteCollection(String goodsId);

        /**
         * 检查是否收藏
         *
         * @return
         */
        Observable<CheckCollectResp> checkCollect(String itemId, String itemUrl);

        /**
         * 添加收藏
         *
         * @return
         */
        Observable<PostResp> collectGoods(String itemId, String goodsId);

        /**
         * 删除收藏日志
         *
         * @param dataId
         * @return
         */
        Observable<PostResp> deleteLog(String dataId);

    }


}

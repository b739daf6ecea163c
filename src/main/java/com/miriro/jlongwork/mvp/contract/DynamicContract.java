package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.Discover;
import com.miriro.jlongwork.entity.DiscoverAd;
import com.miriro.jlongwork.entity.DiscoverNew;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.net.resp.DiscoverAdResp;
import com.miriro.jlongwork.net.resp.DiscoverResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.VideoListResp;

import java.util.List;

import rx.Observable;

/**
 * The three list views each declare getDiscoverList with a different List element type. These
 * erase to the same signature, so one class cannot implement two of them.
 */
public interface DynamicContract {

    /**
     * The last argument of getDiscoverList here is lastId. In DiscoverViewV5 and NewDiscoverView
     * it is refreshName, so the strings are not interchangeable.
     */
    interface DiscoverView {

        /**
         * 获取发现列表失败
         *
         * @param page
         * @param isRefresh
         * @param errTag
         */
        void getDiscoverListFailed(int page, boolean isRefresh, String errTag);

        /**
         * 获取发现列表
         *
         * @param page
         * @param data
         * @param hasMore
         * @param lastId
         */
        void getDiscoverList(int page, List<Discover> data, boolean hasMore, String lastId);

        /**
         * 获取廣告
         *
         * @param ad
         */
        void getDiscoverAd(DiscoverAd ad);

        /**
         * 获取廣告失败
         *
         * @param isRefresh
         * @param errTag
         */
        void getDiscoverAdFailed(boolean isRefresh, String errTag);

    }


    /**
     * This list carries Goods, matching the GoodsResp returned by Model.getDiscoverV5List.
     */
    interface DiscoverViewV5 {


        /**
         * 获取发现列表失败
         *
         * @param page
         * @param isRefresh
         * @param errTag
         */
        void getDiscoverListFailed(int page, boolean isRefresh, String errTag);

        /**
         * 获取发现列表
         *
         * @param page
         * @param data
         * @param hasMore
         * @param refreshName
         */
        void getDiscoverList(int page, List<Goods> data, boolean hasMore, String refreshName);
    }


    interface NewDiscoverView {

        /**
         * 获取发现列表
         *
         * @param page
         * @param data
         * @param hasMore
         * @param refreshName
         */
        void getDiscoverList(int page, List<DiscoverNew> data, boolean hasMore, String refreshName);

        /**
         * 获取发现列表失败
         *
         * @param page
         * @param isRefresh
         * @param errTag
         */
        void getDiscoverListFailed(int page, boolean isRefresh, String errTag);

    }

    /**
     * respDetailsList delivers the next, previous and current entries in one call, together with
     * isLike, so the view updates them together.
     */
    interface DetailView {

        /**
         * 展示加载框
         *
         * @param isShow
         */
        void showLoading(boolean isShow);

        /**
         * This takes free text only, separate from the boolean returned by respLikeStatus.
         */
        void showTip(String tip);

        /**
         * 更新点赞数量成功
         *
         * @param response
         */
        void respLikeStatus(boolean response);

        /**
         * 返回动态详情
         *
         * @param details 动态详情
         */
        void respDetails(DisDetailsResp.DisDetails details);

        /**
         * 返回评论详情列表
         *
         * @param next
         * @param prior
         * @param current
         * @param isLike
         */
        void respDetailsList(DisDetailsResp.DisDetails next, DisDetailsResp.DisDetails prior, DisDetailsResp.DisDetails current, boolean isLike);

    }


    /**
     * getDataList takes an int isUp rather than a boolean. For setStatusLike, only the update
     * types 1 and 2 are described, and other values have no meaning defined here.
     */
    interface Presenter {

        /**
         * 获取发现列表
         *
         * @param page
         */
        void getDiscoverList(int page);

        /**
         * 获取发现列表
         *
         * @param page
         */
        void getDiscoverV5List(int page);

        /**
         * 获取廣告
         */
        void getDiscoverAd();

        /**
         * 获取数据列表
         *
         * @param isUp
         */
        void getDataList(int isUp);

        /**
         * 设置点赞评论
         *
         * @param disId      动态id
         * @param updateType 更新类型(type 1) 点赞 2取消点赞)
         */
        void setStatusLike(String disId, int updateType);

        /**
         * 获取点赞状态
         *
         * @param disId 动态id
         */
        void getStatusLike(String disId);

        /**
         * 获取动态详情评论列表
         *
         * @param disId 动态id
         */
        void getDisDetails(String disId, boolean isRefresh);

        /**
         * 获取二级评论回复
         *
         * @param commentId
         */
        void getDisDetailsList(String commentId);

    }

    /**
     * getStatusLike returns a generic PostResp, so the like state has to be read from that
     * response. Unlike Presenter.getDisDetails, Model.getDisDetails takes no isRefresh.
     */
    interface Model {

        /**
         * 获取发现列表
         *
         * @return
         */
        Observable<DiscoverResp> getDiscoverList(int page);


        /**
         * 获取廣告
         *
         * @return
         */
        Observable<DiscoverAdResp> getDiscoverAd();

        /**
         * 获取数据列表
         *
         * @param isUp
         * @return
         */
        Observable<VideoListResp> getDataList(int isUp);

        /**
         * 设置点赞评论
         *
         * @param disId      动态id
         * @param updateType 更新类型(type 1) 点赞 2取消点赞)
         * @return
         */
        Observable<PostResp> setStatusLike(String disId, int updateType);

        /**
         * 获取点赞状态
         *
         * @param disId 动态id
         * @return
         */
        Observable<PostResp> getStatusLike(String disId);

        /**
         * 获取动态详情评论列表
         *
         * @param disId
         * @return
         */
        Observable<DisDetailsResp> getDisDetails(String disId);

        /**
         * 获取發現v5列表
         *
         * @param page
         * @return
         */
        Observable<GoodsResp> getDiscoverV5List(int page);
    }

}

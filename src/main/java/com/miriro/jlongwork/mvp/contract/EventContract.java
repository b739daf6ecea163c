package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.JLEvent;
import com.miriro.jlongwork.net.resp.EventListResp;

import java.util.List;

import rx.Observable;

/**
 * The view receives isLoadMore or isRefresh rather than the page number, so page tracking stays
 * with the presenter.
 */
public interface EventContract {

    interface View {

        /**
         * 传递title
         *
         * @param title
         */
        void returnTitle(String title);

        /**
         * 返回活动列表数据
         *
         * @param groupList
         * @param isLoadMore
         */
        void returnEventList(List<JLEvent> groupList, boolean isLoadMore);

        /**
         * 获取活动列表失败
         *
         * @param isRefresh
         * @param errTag
         */
        void returnEventListFailed(boolean isRefresh, String errTag);

    }

    interface Presenter {

        /**
         * 获取活动列表数据
         *
         * @param page
         */
        void getEventList(int page);
    }

    /**
     * Each call takes a page number; the response type is EventListResp, which the presenter turns
     * into a List<JLEvent>.
     */
    interface Model {

        /**
         * 获取活动列表数据
         *
         * @param page
         * @return
         */
        Observable<EventListResp> getEventList(int page);
    }

}

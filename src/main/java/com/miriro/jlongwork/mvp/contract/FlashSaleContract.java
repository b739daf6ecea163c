/*
 * Splits the flash sale screens into two callbacks. MainView receives the FlashSaleTime list from
 * getTimeList, and View receives the results for one FlashSaleTime and an order from
 * getResultList. Each Model method returns an Observable of the response type for that call.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.FlashSaleBean;
import com.miriro.jlongwork.entity.FlashSaleTime;
import com.miriro.jlongwork.net.resp.FlashSaleResp;
import com.miriro.jlongwork.net.resp.TimeListResp;

import java.util.List;

import rx.Observable;

public interface FlashSaleContract {

    interface View {

        /**
         * 展示数据
         *
         * @param data
         */
        void returnResultList(List<FlashSaleBean> data, boolean isLoadMore, String startTime);

        /**
         * Takes the same isLoadMore and startTime as returnResultList, so a failure can be matched
         * to the request that caused it.
         */
        void returnResultFailed(boolean isLoadMore, String startTime);

        /**
         * 展示加载进度
         */
        void showLoading(boolean isShow);

        void showTip(String tip);

    }

    interface MainView {

        /**
         * 展示标签
         */
        void showTimeList(List<FlashSaleTime> data, String startTime);

        /**
         * 展示加载进度
         */
        void showLoading(boolean isShow);

        void showTip(String tip);
    }


    interface Presenter {

        /**
         * Takes a whole FlashSaleTime, the same type MainView.showTimeList receives, together with
         * an int order.
         */
        void getResultList(FlashSaleTime bean, int order);

        void getTimeList();
    }

    interface Model {

        Observable<FlashSaleResp> getResultList(FlashSaleTime bean, int order);

        Observable<TimeListResp> getTimeList();
    }


}

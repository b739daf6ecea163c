/*
 * Presenter.getData takes no arguments, and Model.getData returns a CustomSevResp Observable.
 * Results reach the View through getDataSuccess, which carries a list and a hasMore flag, or
 * getDataFailed with a message, with getToken_domain and getNotice as further callbacks.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.CustomSev;
import com.miriro.jlongwork.net.resp.CustomSevResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface CustomSevContract {

    interface View {

        /**
         * 获取数据成功
         *
         * @param data
         */
        void getDataSuccess(List<CustomSev> data, boolean hasMore);

        /**
         * 获取数据失败
         *
         * @param msg
         */
        void getDataFailed(String msg);

        /**
         * @param arrayList
         */
        void getToken_domain(ArrayList<String> arrayList);

        /**
         * 重置公告
         *
         * @param content
         */
        void getNotice(String content);
    }

    /**
     * Has no parameters, so anything the request needs must come from outside this call.
     */
    interface Presenter {

        /**
         * 获取数据
         */
        void getData();
    }


    interface Model {

        /**
         * 获取数据
         *
         * @return
         */
        Observable<CustomSevResp> getData();

    }

}

package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.ClassifyGroupData;
import com.miriro.jlongwork.net.resp.ClassifyDataResp;

import java.util.List;

import rx.Observable;

/**
 * Presenter methods return void, so results reach the screen only through View callbacks. The
 * Model returns rx.Observable, the RxJava 1 type.
 */
public interface ClassifyContract {

    /**
     * 用作hear回调
     */
    interface View {

        /**
         * 沒有更多数据
         *
         * @param tip
         */
        void showTip(String tip);

        /**
         * 展示加载框
         *
         * @param isShow
         */
        void showDialog(boolean isShow);

        /**
         * 展示切换性别
         *
         * @param sex
         */
        void showSwitchSex(String sex);

        /**
         * 返回二级分類數據
         *
         * @param data
         */
        void returnClassifyData(List<ClassifyGroupData> data);

        /**
         * 返回数据失败
         *
         * @param isSwitch
         */
        void returnDataFailed(boolean isSwitch);

    }

    /**
     * The sex string is passed on as is; no set of allowed values is defined here.
     */
    interface Presenter {

        /**
         * 获取二级分类数据
         *
         * @param sex
         */
        void getClassifyData(String sex);
    }

    interface Model {

        /**
         * 获取二级分类数据
         *
         * @param sex
         * @return
         */
        Observable<ClassifyDataResp> getClassifyData(String sex);
    }
}

package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.GroupRecBean;
import com.miriro.jlongwork.net.resp.GroupRecResp;

import java.util.List;

import rx.Observable;

public interface GroupRecContract {

    /**
     * showDataList carries isSwitchTab as well as isLoadMore. showLastId delivers the cursor
     * separately from the list.
     */
    interface View {

        /**
         * 展示数据
         * @param data
         * @param isLoadMore
         * @param lastId
         * @param isSwitchTab
         */
        void showDataList(List<GroupRecBean> data, boolean isLoadMore,String lastId,boolean isSwitchTab);

        /**
         * 显示lastId
         * @param lastId
         */
        void showLastId(String lastId);

        /**
         * 获取信息失败
         * @param isRefresh
         * @param errTag
         */
        void showDataFailed( boolean isRefresh,String errTag);

        /**
         * 展示组信息
         * @param nickName
         * @param headerImg
         */
        void showGroupInfo(String nickName,String headerImg);
    }

    /**
     * groupId and lastId are both Strings; lastId acts as the paging position, with no page
     * number.
     */
    interface Presenter {

        /**
         * 获取数据
         */
        void getGroupRecList(String lastId,String startId);

    }


    /**
     * Takes the same groupId and lastId as the presenter call and returns GroupRecResp, which
     * holds the GroupRecBean list.
     */
    interface Model {

        /**
         * 获取数据
         * @return
         */
        Observable<GroupRecResp> getGroupRecList(String lastId,String startId);

    }

}

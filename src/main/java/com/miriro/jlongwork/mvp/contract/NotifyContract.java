/*
 * Declares the notification roles: MainView only takes the unread count, while View handles the
 * paged list and deletes. Each Presenter call maps to a Model method of the same name that returns
 * an RxJava Observable.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.JLNotify;
import com.miriro.jlongwork.net.resp.NotifyListResp;
import com.miriro.jlongwork.net.resp.PostResp;

import java.util.List;

import rx.Observable;

public interface NotifyContract {

    interface MainView {
        void returnNotifyNum(String notifyNum);
    }

    interface View {
        /**
         * 返回清除结果
         *
         * @param isSuccess true 成功
         */
        void returnDeleteResult(boolean isSuccess, String msg, String id);

        /**
         * The adapterInit flag is carried by both the success callback and the failure callback
         * for the same list load.
         */
        void returnNotifyList(List<JLNotify> list, boolean adapterInit, String total);

        void returnNotifyListFailed(boolean adapterInit, String msg);

        void returnTitle(String total);
    }

    interface Presenter {
        void getNotifyNum();

        void deleteNotify(String id);

        void getNotifyList(int page);
    }

    interface Model {
        Observable<PostResp> getNotifyNum();

        Observable<PostResp> deleteNotify(String id);

        Observable<NotifyListResp> getNotifyList(int page);
    }
}

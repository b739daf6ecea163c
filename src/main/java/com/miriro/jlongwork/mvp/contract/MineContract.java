/*
 * Declares the profile-menu roles, with the View split into three small interfaces so a screen
 * implements only the menu, user-info or version-check callbacks it needs. Each Presenter request
 * has a Model method of the same name that returns an RxJava Observable.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.net.resp.MineMenuResp;
import com.miriro.jlongwork.net.resp.UpdateInfoResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;

import java.util.List;

import rx.Observable;

public interface MineContract {
    interface View {
        void returnMenuData(List<IconObject> list);

        void returnMenuDataFailed(String toastStr);
    }

    /**
     * 获取用户信息
     */
    interface GetUserView {
        void returnUserInfo();
    }

    interface CheckVersionView {
        void returnUpdateInfo(UpdateInfo updateInfo, String currentV);
    }

    interface Presenter {
        void getMenuData();

        void checkUpdate();

        void requestUserInfo();

    }

    interface Model {
        Observable<MineMenuResp> getMenuData();

        Observable<UserInfoResp> requestUserInfo();

        Observable<UpdateInfoResp> checkUpdate();

    }

}

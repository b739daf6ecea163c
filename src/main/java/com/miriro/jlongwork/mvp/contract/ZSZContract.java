/*
 * Declares the ZSZ goods-list roles: the Presenter loads a page, and the Model returns an RxJava
 * Observable of ZSZResp. The View receives goods, failure text, a dialog toggle, an image URL and
 * a title.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.ZSZBean;
import com.miriro.jlongwork.net.resp.ZSZResp;

import java.util.List;

import rx.Observable;

public interface ZSZContract {

    interface View {
        void showGoodsList(List<ZSZBean> goodsList, boolean isAdapterInit,
                           String pageNumber);

        void showGoodsFailed(boolean isAdapterInit,
                             String msg);

        void showDialog(boolean show);

        void showImgUrl(String imgUrl);

        void getTitle(String title);
    }

    interface Presenter {
        void getGoodsList(int page);
    }

    interface Model {
        Observable<ZSZResp> getGoodsList(int page);
    }
}

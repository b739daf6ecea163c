/*
 * Declares the roles for the YG product screens. View holds the two callbacks every screen shares,
 * stopRefresh and showToast. Five sub-interfaces add per-screen results for my orders, home,
 * details, buying and buyer lists. A single Presenter covers the requests of all these screens,
 * and six of its seven methods map to a Model method of the same name that returns an RxJava
 * Observable.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.BannerItem;
import com.miriro.jlongwork.entity.BuyerBean;
import com.miriro.jlongwork.entity.MyOrder;
import com.miriro.jlongwork.entity.YGProduct;
import com.miriro.jlongwork.net.resp.BuyerResp;
import com.miriro.jlongwork.net.resp.CommitOrderResp;
import com.miriro.jlongwork.net.resp.MyOrdersResp;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.net.resp.YGProductDetailsResp;
import com.miriro.jlongwork.net.resp.YGProductResp;

import java.util.List;

import rx.Observable;

public interface YGContract {

    interface View {
        void stopRefresh();

        void showToast(String msg);
    }

    interface MyView extends View {
        void returnMyOrderList(List<MyOrder> dataList, String funds);
    }


    interface HomeView extends View {
        void returnBanners(List<BannerItem> data);

        void returnAllProductList(boolean isAdapterInit, List<YGProduct> dataList);

        /**
         * HomeView and DetailsView declare this method with the same signature.
         */
        void returnLatestOList(List<YGLatestOResp.YGLatestO> data);
    }

    interface DetailsView extends View {
        void returnDetails(YGProduct product);

        void returnLatestOList(List<YGLatestOResp.YGLatestO> data);

        /**
         * returnPSubIds also appears on BuyView, and both are answers to the single
         * Presenter.getPSubIds request.
         */
        void returnPSubIds(List<String> data);
    }

    interface BuyView extends View {
        void returnBuyResult(boolean isSuccess);

        void returnPSubIds(List<String> data);
    }

    interface BuyerView extends View {

        void returnBuyerList(boolean isAdapterInit, List<BuyerBean> dataList);
    }

    interface Presenter {
        void getDetails(String productId);

        void getLastList(String productId);

        /**
         * The count and all delivery fields come in the same order as Model.commitOrder.
         */
        void commitOrder(String productId, int count, String name, String phone,
                         String area, String address);

        void getBuyerList(String productId, int page);

        void getAllProductList(int page);

        void getMyOrders(int page, String condition);

        void getPSubIds(String productId);
    }

    interface Model {
        Observable<CommitOrderResp> commitOrder(String productId, int count, String name,
                                                String phone, String area, String address);

        Observable<BuyerResp> getBuyerList(String productId, int page);

        Observable<YGProductDetailsResp> getDetails(String productId);

        /**
         * getPSubIds reuses CommitOrderResp as its response type, the same wrapper that
         * commitOrder returns.
         */
        Observable<CommitOrderResp> getPSubIds(String productId);

        /**
         * Presenter.getLastList pairs with this method, although the two names differ.
         */
        Observable<YGLatestOResp> getLatestOList(String productId);

        Observable<MyOrdersResp> getMyOrders(int page, String condition);

        Observable<YGProductResp> getAllProductList(int page);
    }
}

/*
 * Connects the YG screens to a YGModel, one screen per instance. Each constructor stores exactly
 * one view and creates a new model, so an instance can only serve requests whose callbacks use
 * that view. Every request method subscribes to an rx Observable from the model and registers the
 * Subscription through addSubscription. The subscriber usually stops the view's refresh and then
 * either passes the body to the view or shows a toast. A network error shows the network_exception
 * string, and success is judged by the sign field equalling "ok". getLastList is the only method
 * that checks which view is set, so it can serve both a home and a details screen.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.model.YGModel;
import com.miriro.jlongwork.net.resp.BuyerResp;
import com.miriro.jlongwork.net.resp.CommitOrderResp;
import com.miriro.jlongwork.net.resp.MyOrdersResp;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.net.resp.YGProductDetailsResp;
import com.miriro.jlongwork.net.resp.YGProductResp;

import rx.Subscriber;
import rx.Subscription;

public class YGPresenter extends BasePresenter implements YGContract.Presenter{
    /**
     * Only the field matching the constructor that ran is non-null; the other four view fields
     * stay null for the life of the instance.
     */
    private YGContract.HomeView homeView;
    private YGContract.DetailsView detailsView;
    private YGContract.BuyView buyView;
    private YGContract.BuyerView buyerView;
    private YGContract.MyView myView;
    private YGContract.Model model;

    /**
     * Each constructor binds one view type, and overload resolution picks the constructor from the
     * argument's static type.
     */
    public YGPresenter(YGContract.MyView myView) {
        this.myView = myView;
        model = new YGModel();
    }

    public YGPresenter(YGContract.HomeView view) {
        this.homeView = view;
        model = new YGModel();
    }

    public YGPresenter(YGContract.DetailsView view) {
        this.detailsView = view;
        model = new YGModel();
    }

    public YGPresenter(YGContract.BuyView view) {
        this.buyView = view;
        model = new YGModel();
    }

    public YGPresenter(YGContract.BuyerView view) {
        this.buyerView = view;
        model = new YGModel();
    }

    @Override
    public void getAllProductList(final int page) {
        // The page is final so the anonymous subscriber can read it in onNext.
        Subscription sp = model.getAllProductList(page).subscribe(new Subscriber<YGProductResp>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                homeView.stopRefresh();
                homeView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(YGProductResp resp) {
                homeView.stopRefresh();
                // Banners are passed for page 1 before the sign check, so a page-1 response
                // reaches returnBanners even when its sign is not "ok"; later pages pass only
                // products.
                if (page == 1) {
                    homeView.returnBanners(resp.getBanners());
                }
                if ("ok".equals(resp.getSign())) {
                    // The flag is true when config is missing or its lastpage is "0". For example,
                    // lastpage "3" gives false, and a response with no config gives true.
                    homeView.returnAllProductList(resp.getConfig()==null||"0".equals(resp.getConfig().getLastpage()), resp.getBody());
                } else {
                    homeView.showToast(resp.getMsg());
                }
            }
        });
        // Registers the subscription with BasePresenter.
        addSubscription(sp);
    }

    @Override
    public void getLastList(String goodsId) {
        // Every non-null view among homeView and detailsView receives the same result, so this
        // method works whichever of those two constructors built the presenter.
        Subscription sp = model.getLatestOList(goodsId).subscribe(new Subscriber<YGLatestOResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The null checks matter here because the other views may be the one that is set.
                if (detailsView != null) {
                    detailsView.stopRefresh();
                    detailsView.showToast(JLongApp.getContext().getString(R.string.network_exception));
                }
                if (homeView != null) {
                    homeView.stopRefresh();
                    homeView.showToast(JLongApp.getContext().getString(R.string.network_exception));
                }
            }

            @Override
            public void onNext(YGLatestOResp resp) {
                if (detailsView != null) {
                    detailsView.stopRefresh();
                    if ("ok".equals(resp.getSign())) {
                        detailsView.returnLatestOList(resp.getBody());
                    } else {
                        detailsView.showToast(resp.getMsg());
                    }
                }
                if (homeView != null) {
                    homeView.stopRefresh();
                    if ("ok".equals(resp.getSign())) {
                        homeView.returnLatestOList(resp.getBody());
                    } else {
                        homeView.showToast(resp.getMsg());
                    }
                }
            }
        });
        addSubscription(sp);
    }

    @Override
    public void getDetails(String goodsId) {
        // Calls detailsView without a null check, so the presenter must come from the DetailsView
        // constructor.
        Subscription sp = model.getDetails(goodsId).subscribe(new Subscriber<YGProductDetailsResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                detailsView.stopRefresh();
                detailsView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(YGProductDetailsResp resp) {
                detailsView.stopRefresh();
                // There is no sign check: the message is toasted and the body is handed to the
                // view on every response.
                detailsView.showToast(resp.getMsg());
                detailsView.returnDetails(resp.getBody());
            }
        });
        addSubscription(sp);
    }

    @Override
    public void getBuyerList(String productId, int page) {
        // Uses buyerView unguarded, so it requires the BuyerView constructor.
        Subscription sp = model.getBuyerList(productId, page).subscribe(new Subscriber<BuyerResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                buyerView.stopRefresh();
                buyerView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(BuyerResp resp) {
                buyerView.stopRefresh();
                buyerView.showToast(resp.getMsg());
                // The end flag comes from config's lastmsg rather than lastpage. It is true when
                // config is null or lastmsg is "0", so lastmsg "1" gives false.
                buyerView.returnBuyerList(resp.getConfig()==null||"0".equals(resp.getConfig().getLastmsg()), resp.getBody());
            }
        });
        addSubscription(sp);
    }

    @Override
    public void getMyOrders(final int page, final String orderType) {
        Subscription sp = model.getMyOrders(page, orderType).subscribe(new Subscriber<MyOrdersResp>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                myView.stopRefresh();
                myView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(MyOrdersResp resp) {
                myView.stopRefresh();
                if ("ok".equals(resp.getSign())) {
                    myView.returnMyOrderList(resp.getBody(), orderType);
                } else {
                    myView.showToast(resp.getMsg());
                }
            }
        });
        addSubscription(sp);
    }

    @Override
    public void commitOrder(String productId, int count, String name, String phone, String area, String address) {
        // Uses buyView unguarded, so it needs the BuyView constructor.
        Subscription sp = model.commitOrder(productId, count, name, phone, area, address).subscribe(new Subscriber<CommitOrderResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                buyView.stopRefresh();
                buyView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(CommitOrderResp resp) {
                buyView.stopRefresh();
                // The message is toasted whatever the outcome.
                buyView.showToast(resp.getMsg());
                // The result is true only when sign is "ok", and the subIds are passed to the view
                // after it in both cases.
                buyView.returnBuyResult("ok".equals(resp.getSign()));
                buyView.returnPSubIds(resp.getSubIds());
            }
        });
        addSubscription(sp);
    }

    @Override
    public void getPSubIds(String productId) {
        // Reuses CommitOrderResp as its response type and reports only to detailsView. It never
        // calls stopRefresh on either path.
        Subscription sp = model.getPSubIds(productId).subscribe(new Subscriber<CommitOrderResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                detailsView.showToast(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(CommitOrderResp resp) {
                detailsView.showToast(resp.getMsg());
                detailsView.returnPSubIds(resp.getSubIds());
            }
        });
        addSubscription(sp);
    }

}

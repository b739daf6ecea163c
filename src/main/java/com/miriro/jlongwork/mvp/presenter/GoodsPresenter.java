/*
 * Connects goods screens to GoodsModel. Each public method subscribes a Subscriber to a model
 * Observable and registers it through addSubscription. On a response, a sign of "ok" sends the
 * body to a view callback. Otherwise the config's errmsg, a fixed tip or an empty list goes out,
 * and transport errors report the network_exception string. Which constructor is used decides
 * whether the instance serves a GoodsContract.View or a ShareView. Many callbacks reach a narrower
 * screen interface only after an instanceof check, so one class can drive home, search, classify
 * and share screens. Three request methods share GetGoodsSub.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.SearchGoodsResults;
import com.miriro.jlongwork.mvp.contract.ClassifyGoodsContract;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.model.GoodsModel;
import com.miriro.jlongwork.net.resp.BannerItemResp;
import com.miriro.jlongwork.net.resp.GoodsMsDataListResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.net.resp.SimilarGoodsResp;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class GoodsPresenter extends BasePresenter implements GoodsContract.Presenter {

    /**
     * Both constructors create a GoodsModel here, and every request starts from it.
     */
    private GoodsContract.Model model;
    /**
     * Set only by the View constructor. An instance built for a ShareView leaves this null, so
     * every request method except getShareData needs the View constructor.
     */
    private GoodsContract.View view;

    /**
     * Set only by the ShareView constructor. Only getShareData and its subscriber read it.
     */
    private GoodsContract.ShareView shareView;

    public GoodsPresenter(GoodsContract.View view) {
        this.view = view;
        model = new GoodsModel();
    }

    @Override
    public void getHomeGoods(int param) {
        // The int goes to the model unchanged. The reply is handled by GetGoodsSub, as in
        // getGoodsList and the three-argument getSimilarGoodsList.
        addSubscription(model.getHomeGoodsList(param)
                .subscribe(new GetGoodsSub()));
    }

    @Override
    public void getMSGoods() {
        addSubscription(model.getMSGoodsList().subscribe(new Subscriber<GoodsMsDataListResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a transport error the home screen still receives a list, an empty one, so its
                // flash-sale section always gets a result.
                if (view instanceof GoodsContract.HomeView)
                    ((GoodsContract.HomeView) view).getMSGoodsList(new ArrayList<>());
            }

            @Override
            public void onNext(GoodsMsDataListResp goodsResp) {
                // Unlike the other handlers here, the body is forwarded without looking at the
                // sign.
                if (view instanceof GoodsContract.HomeView)
                    ((GoodsContract.HomeView) view).getMSGoodsList(goodsResp.getBody());
            }
        }));
    }

    @Override
    public void getGoodsList(Map<String, String> map) {
        // The map is handed to the model as the request parameters, with no filtering here.
        addSubscription(model.getGoodsList(map)
                .subscribe(new GetGoodsSub()));
    }

    @Override
    public void searchGoods(int page, String keyword, String sort, String beginPrice, String endPrice) {
        addSubscription(model.searchGoods(page, keyword, sort, beginPrice, endPrice)
                .subscribe(new Subscriber<GoodsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A search-key screen first receives returnConfig(null), then every view
                        // gets the failure. Throughout this class the boolean is true for
                        // transport errors and false for replies the server refused.
                        if (view instanceof GoodsContract.SearchKeyView)
                            ((GoodsContract.SearchKeyView) view).returnConfig(null);
                        view.getGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(GoodsResp goodsResp) {
                        Config config = goodsResp.getConfig();
                        // The last page is reported when there is no config or its lastpage is
                        // "0". For example, lastpage "1" gives false, and a null config gives true
                        // with an empty footer text.
                        if (goodsResp.getSign().equals("ok")) {
                            view.getGoodsList(goodsResp.getBody(), config == null || "0".equals(config.getLastpage()),
                                    config != null ? config.getLastmsg() : "");
                        } else {
                            // On a refused reply, a search-key screen gets the config, which may
                            // be null, before the failure carrying errmsg.
                            if (view instanceof GoodsContract.SearchKeyView)
                                ((GoodsContract.SearchKeyView) view).returnConfig(config);
                            view.getGoodsFailed(false, config != null ? config.getErrmsg() : "");
                        }
                    }
                }));
    }

    @Override
    public void searchGoods2(int page, String keyword, String sort, String beginPrice, String endPrice, String hasCoupon, String goodRate) {
        addSubscription(model.searchGoods2(page, keyword, sort, beginPrice, endPrice, hasCoupon, goodRate)
                .subscribe(new Subscriber<SearchGoodsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view instanceof GoodsContract.V4SearchView)
                            ((GoodsContract.V4SearchView) view).returnConfig(null);
                        view.getGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                        // The stack trace is printed after the view has been told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SearchGoodsResp goodsResp) {
                        // Success here depends on result_list being present, not on the sign.
                        Config config = goodsResp.getConfig();
                        SearchGoodsResults goodsResults = goodsResp.getResult_list();
                        if (goodsResults != null) {
                            // On success only a V4SearchView receives map_data. Other view types
                            // get no callback on this branch.
                            if (view instanceof GoodsContract.V4SearchView)
                                ((GoodsContract.V4SearchView) view).getSearchGoodsList(goodsResp.getResult_list().getMap_data(),
                                        config == null || "0".equals(config.getLastpage()), config != null ? config.getLastmsg() : "");
                        } else {
                            if (view instanceof GoodsContract.V4SearchView)
                                ((GoodsContract.V4SearchView) view).returnConfig(config);
                            view.getGoodsFailed(false, config != null ? config.getErrmsg() : "");
                        }
                    }
                }));
    }

    @Override
    public void getBannerList() {
        addSubscription(model.getBannerList()
                .subscribe(new Subscriber<BannerItemResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BannerItemResp bannerItemResp) {
                        // The banner list is delivered only when the view is a HomeView and the
                        // sign is "ok". Errors are just printed, so the view gets no callback for
                        // them.
                        if (view instanceof GoodsContract.HomeView && bannerItemResp.getSign().equals("ok"))
                            ((GoodsContract.HomeView) view).getBannerList(bannerItemResp.getBody());
                    }
                }));
    }

    @Override
    public void getIconObjList() {
        addSubscription(model.getIconObjList()
                .subscribe(new Subscriber<IconObjectResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped, and a non-ok sign also produces no callback.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(IconObjectResp iconObjectResp) {
                        if (view instanceof GoodsContract.HomeView && iconObjectResp.getSign().equals("ok"))
                            ((GoodsContract.HomeView) view).getIconObjList(iconObjectResp.getBody());
                    }
                }));
    }

    @Override
    public void getTypeList() {
        addSubscription(model.getTypeList().subscribe(new Subscriber<IconObjectResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only SearchView screens hear about type-list results. Other views get nothing on
                // either path.
                if (view instanceof GoodsContract.SearchView) {
                    ((GoodsContract.SearchView) view).getTypesFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                }
            }

            @Override
            public void onNext(IconObjectResp iconObjectResp) {
                if (view instanceof GoodsContract.SearchView) {
                    // A refused reply reports the config's errmsg, or "" without a config, with
                    // the network flag false.
                    if (iconObjectResp.getSign().equals("ok")) {
                        ((GoodsContract.SearchView) view).getTypeList(iconObjectResp.getBody());
                    } else {
                        ((GoodsContract.SearchView) view).getTypesFailed(false, iconObjectResp.getConfig() != null ? iconObjectResp.getConfig().getErrmsg() : "");
                    }
                }
            }
        }));
    }

    @Override
    public void getVoucherCount() {
        addSubscription(model.getVoucherCount().subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ((GoodsContract.NewSearchView) view).returnVoucherCount(true, JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(PostResp postResp) {
                if (view instanceof GoodsContract.NewSearchView) {
                    // A refused reply is still passed as a count, "0", with the error flag false,
                    // so the screen shows zero rather than an error.
                    if (postResp.getSign().equals("ok")) {
                        ((GoodsContract.NewSearchView) view).returnVoucherCount(false, postResp.getBody());
                    } else {
                        ((GoodsContract.NewSearchView) view).returnVoucherCount(false, "0");
                    }
                }
            }
        }));
    }

    @Override
    public void getSearchTypeList() {
        addSubscription(model.getSearchTypeList().subscribe(new Subscriber<IconObjectResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both a transport error and a non-ok sign give the screen an empty list, so the
                // caller sees a list either way.
                if (view instanceof GoodsContract.NewSearchView) {
                    ((GoodsContract.NewSearchView) view).returnSearchTypeList(new ArrayList<>());
                }
            }

            @Override
            public void onNext(IconObjectResp iconObjectResp) {
                if (view instanceof GoodsContract.NewSearchView) {
                    if (iconObjectResp.getSign().equals("ok")) {
                        ((GoodsContract.NewSearchView) view).returnSearchTypeList(iconObjectResp.getBody());
                    } else {
                        ((GoodsContract.NewSearchView) view).returnSearchTypeList(new ArrayList<>());
                    }
                }
            }
        }));
    }

    @Override
    public void getSimilarGoodsList(String goods_id, int page) {
        // This overload is the only one that handles a SimilarGoodsResp. Its items go to the V4
        // search list callback.
        addSubscription(model.getSimilarGoods(goods_id ,page)
                .subscribe(new Subscriber<SimilarGoodsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(SimilarGoodsResp similarGoodsResp) {
                        // When results are present, n_tbk_item is shown with the last-page flag
                        // false and a fixed footer text. A null response or null results gives
                        // getGoodsFailed(false) with a fixed message.
                        if (similarGoodsResp != null && similarGoodsResp.getResults() != null)
                        ((GoodsContract.V4SearchView) view).getSearchGoodsList(similarGoodsResp.getResults().getN_tbk_item(), false,
                                "———— 暂无更多数据 ————");
                        else view.getGoodsFailed(false ,"没有数据！");
                    }
                }));
    }

    @Override
    public void getSimilarGoodsList(String shop_type, String goods_id, int page) {
        // This overload takes a GoodsResp, so it reuses GetGoodsSub and its classify-screen
        // extras.
        addSubscription(model.getSimilarGoods(shop_type, goods_id ,page)
                .subscribe(new GetGoodsSub()));
    }

    /**
     * Shared by getHomeGoods, getGoodsList and the three-argument getSimilarGoodsList. It reads
     * the outer view field, so it needs the View constructor.
     */
    private class GetGoodsSub extends Subscriber<GoodsResp> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.getGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
            e.printStackTrace();
        }

        @Override
        public void onNext(GoodsResp goodsResp) {
            Config config = goodsResp.getConfig();
            // The same last-page rule as searchGoods applies: a null config or lastpage "0" means
            // last page.
            if (goodsResp.getSign().equals("ok")) {
                view.getGoodsList(goodsResp.getBody(),
                        config == null || "0".equals(config.getLastpage()), config == null ? "" : config.getLastmsg());
            } else {
                view.getGoodsFailed(false, config != null ? config.getErrmsg() : "");
            }
            // This block runs after both success and refusal, so classify screens get their
            // header, title and subtypes even when the sign is not "ok".
            if (view instanceof ClassifyGoodsContract.View) {
                // The tab is shown only for a non-empty header_btn_name. The search button is
                // hidden only when show_seach_button is "0", so a null config shows it. Title
                // falls back to "", and a null subtype becomes an empty list.
                if (config != null && config.getHeader_btn_name() != null && !config.getHeader_btn_name().isEmpty())
                    ((ClassifyGoodsContract.View) view).showClassifyTab(config.getHeader_btn_name());
                ((ClassifyGoodsContract.View) view).showSearchBtn(!(config != null && "0".equals(config.getShow_seach_button())));
                ((ClassifyGoodsContract.View) view).getTitle(config != null ? config.getTitle() : "");
                ((ClassifyGoodsContract.View) view).returnTypeList(goodsResp.getSubtype() == null ? new ArrayList<>() : goodsResp.getSubtype());
            }
        }
    }

    /**
     * Leaves view null. An instance made here supports only getShareData.
     */
    public GoodsPresenter(GoodsContract.ShareView view) {
        shareView = view;
        model = new GoodsModel();
    }

    @Override
    public void getShareData(String shareType, String activitId) {
        // The dialog is shown before the request. Both onError and onNext hide it again, and
        // onCompleted does not touch it.
        shareView.showDialog(true);
        addSubscription(model.getShareData(shareType, activitId).subscribe(new Subscriber<ShareDataResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                shareView.showDialog(false);
                shareView.showTip(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(ShareDataResp shareDataResp) {
                shareView.showDialog(false);
                // The "ok".equals order keeps a null sign from throwing. A refused reply shows the
                // server msg, or a fixed tip when msg is empty.
                if ("ok".equals(shareDataResp.getSign())) {
                    shareView.returnShareData(shareDataResp.getBody());
                } else {
                    shareView.showTip(TextUtils.isEmpty(shareDataResp.getMsg()) ? "返回数据异常！" : shareDataResp.getMsg());
                }
            }
        }));
    }

    /**
     * 获取热门推荐
     */
    @Override
    public void getHotClassifyList() {
        // The home screen always gets a list: the body on "ok", and an empty list on a refusal or
        // transport error.
        addSubscription(model.getHotClassifyList().subscribe(new Subscriber<IconObjectResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view instanceof GoodsContract.HomeView)
                    ((GoodsContract.HomeView) view).showHotClassifyList(new ArrayList<>());
            }

            @Override
            public void onNext(IconObjectResp iconObjectResp) {
                if (view instanceof GoodsContract.HomeView)
                    if ("ok".equals(iconObjectResp.getSign())) {
                        ((GoodsContract.HomeView) view).showHotClassifyList(iconObjectResp.getBody());
                    } else {
                        ((GoodsContract.HomeView) view).showHotClassifyList(new ArrayList<>());
                    }

            }
        }));
    }
}

/*
 * Serves the home, category, search and recommendation screens with goods data from the shared
 * service. Each public method issues one request, subscribed on io and observed on the Android
 * main thread; the order of those two operators differs between methods but has the same effect.
 * getGoodsList reads paging and filter values from a string map and hands them to the private
 * switchCall, which fills the slots of the six-argument getGoodsList call according to the click
 * type. getMSGoodsList and getShareData use getCustomService() instead of getService().
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.BannerItemResp;
import com.miriro.jlongwork.net.resp.GoodsMsDataListResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;
import com.miriro.jlongwork.net.resp.ShareDataResp;
import com.miriro.jlongwork.net.resp.SimilarGoodsResp;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsModel implements GoodsContract.Model {
    @Override
    public Observable<BannerItemResp> getBannerList() {
        // Banners, home icons and the type list are fetched without a token.
        return RetrofitServiceManager.getInstance().getService().getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IconObjectResp> getIconObjList() {
        return RetrofitServiceManager.getInstance().getService().getHomeIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IconObjectResp> getTypeList() {
        return RetrofitServiceManager.getInstance().getService().getTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IconObjectResp> getHotClassifyList() {
        return RetrofitServiceManager.getInstance().getService().getHotClassify(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PostResp> getVoucherCount() {
        return RetrofitServiceManager.getInstance().getService().getVoucherCount(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IconObjectResp> getSearchTypeList() {
        // This uses the same hot-search endpoint as HotSearchModel.getHData.
        return RetrofitServiceManager.getInstance().getService().getHotSearchKeys(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SimilarGoodsResp> getSimilarGoods(String id, int page) {
        // This overload sends the token, page and id to the three-argument recommendation call;
        // the type-keyed overload below uses a four-argument form.
        return RetrofitServiceManager.getInstance().getService().getRecommendGoodsList(JLongApp.getToken(),page,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsResp> getSimilarGoods(String type,String goodsId,int page) {
        String id = "", url = "";
        // "item" fills only id, "item_url" fills only url, and any other type fills both with
        // goodsId; a null type throws NullPointerException at this switch.
        switch (type) {
            case "item":
                id = goodsId;
                break;
            case "item_url":
                url = goodsId;
                break;
            default:
                id = goodsId;
                url = goodsId;
                break;
        }
        return RetrofitServiceManager.getInstance().getService().getRecommendGoodsList(JLongApp.getToken(),page,id,url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ShareDataResp> getShareData(String type,String goodsId) {
        // The local named user_id holds the login token, which is sent first, before type and
        // goodsId.
        String user_id = JLongApp.getToken();
        return RetrofitServiceManager.getInstance().getCustomService().getShareData(user_id,type,goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsResp> getGoodsList(Map<String, String> map) {
        // "page" must be a decimal integer: a missing key hands parseInt a null, and a value like
        // "2a" is rejected, and both throw NumberFormatException before any request is made.
        int page = Integer.parseInt(map.get("page"));
        // A missing click_type reaches switchCall as null and throws NullPointerException there; a
        // missing click_value is passed on as null.
        String type = map.get("click_type");
        String click_value = map.get("click_value");
        String sort = map.get("sort");
        // A missing sort becomes an empty string, so switchCall never passes on a null sort.
        if(sort==null){
            sort = "";
        }
        return switchCall(page,type,click_value,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsResp> searchGoods(int page, String keyword, String sort, String beginPrice, String endPrice) {
        // Keyword search uses the eight-argument form with a fixed "search" mode; the prices and
        // sort go through unchanged.
        return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"search","",keyword,beginPrice,endPrice,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<SearchGoodsResp> searchGoods2(int page, String keyword, String sort, String beginPrice, String endPrice,String hasCoupon,String goodRate) {
        // Keyword, price range, sort, hasCoupon and goodRate go unchanged to the filtered form,
        // which answers with SearchGoodsResp rather than GoodsResp.
        return RetrofitServiceManager.getInstance().getService().getGoodsList2(JLongApp.getToken(),page,keyword,beginPrice,endPrice,sort,hasCoupon,goodRate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsResp> getHomeGoodsList(int page) {
        // This is the same as switchCall's default branch with an empty click_value: the page plus
        // four empty strings.
        return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"","","","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GoodsMsDataListResp> getMSGoodsList() {
        return RetrofitServiceManager.getInstance().getCustomService().getMSList(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the bare request without schedulers, which getGoodsList adds. The type string is
     * first mapped to a code from 0 to 3, or -1 for anything else, and that code picks which of
     * the four string slots after page receive click_value and sort.
     */
    private Observable<GoodsResp> switchCall(int page,String type,String click_value,String sort){
        int what;
        switch (type){
            case "order":
                what = 0;
                break;
            case "keyword":
                what = 1;
                break;
            case "type":
                what = 2;
                break;
            case "shop":
                what = 3;
                break;
            default:
                what = -1;
                break;
        }
        switch (what){
            case 0:
                // "order" puts click_value in the first slot and sort in the fourth.
                return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,click_value,"","",sort);
            case 1:
                // "keyword" puts "search" in the first slot, click_value in the third and sort in
                // the fourth.
                return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"search","",click_value,sort);
            case 2:
                // "type" puts click_value in the second slot and sort in the fourth.
                return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"",click_value,"",sort);
            case 3:
                // "shop" puts "seller_items" first and click_value third, and drops sort. So
                // click_type "shop" with click_value "123" sends ("seller_items", "", "123", "").
                return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"seller_items","",click_value,"");
            default:
                // Any other click type puts click_value in the second slot, as "type" does, but
                // sends an empty sort.
                return RetrofitServiceManager.getInstance().getService().getGoodsList(JLongApp.getToken(),page,"",click_value,"","");
        }
    }
}

/*
 * Turns model observables for the discover feed, discover ads, post details and like state into
 * calls on a view interface. Each of the four constructors stores one view and leaves the other
 * three null, so an instance can only serve the methods that use its view: getDiscoverAd and
 * getDiscoverList need DiscoverView, getDataList needs NewDiscoverView, the detail and like
 * methods need DetailView, and getDiscoverV5List needs DiscoverViewV5. Every request is registered
 * through addSubscription from BasePresenter. Its subscriber maps a transport error to the
 * network_exception string and a server sign of "ok" to success.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.mvp.model.DynamicModel;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.net.resp.DiscoverAdResp;
import com.miriro.jlongwork.net.resp.DiscoverResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.VideoListResp;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 动态帖发现页面相关
 */

public class DynamicPresenter extends BasePresenter implements DynamicContract.Presenter {

    /**
     * Every constructor builds its own DynamicModel, and all requests in this class go through it.
     */
    private DynamicContract.Model model;
    /**
     * Set only by the DiscoverView constructor. Read by getDiscoverAd and getDiscoverList.
     */
    private DynamicContract.DiscoverView discoverView;
    /**
     * Set only by the DiscoverViewV5 constructor. Read only by getDiscoverV5List.
     */
    private DynamicContract.DiscoverViewV5 discoverViewV5;
    /**
     * Set only by the DetailView constructor. Read by every detail and like method, including the
     * private getStatusLike helper.
     */
    private DynamicContract.DetailView detailView;
    /**
     * Set only by the NewDiscoverView constructor. Read only by getDataList.
     */
    private DynamicContract.NewDiscoverView newDiscoverView;
    public DynamicPresenter(DynamicContract.DetailView detailView){
        this.detailView = detailView;
        model = new DynamicModel();
    }

    public DynamicPresenter(DynamicContract.DiscoverView discoverView){
        this.discoverView = discoverView;
        model = new DynamicModel();
    }

    public DynamicPresenter(DynamicContract.DiscoverViewV5 discoverView){
        this.discoverViewV5 = discoverView;
        model = new DynamicModel();
    }
    public DynamicPresenter(DynamicContract.NewDiscoverView newDiscoverView){
        this.newDiscoverView = newDiscoverView;
        model = new DynamicModel();
    }

    @Override
    public void getDiscoverAd() {
        addSubscription(model.getDiscoverAd()
                .subscribe(new Subscriber<DiscoverAdResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The true flag marks a transport failure. The false call below marks a
                        // reply whose sign is not "ok"; that reply has no message, so an empty
                        // string is passed.
                        discoverView.getDiscoverAdFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(DiscoverAdResp resp) {
                        if(resp.getSign().equals("ok")){
                            discoverView.getDiscoverAd(resp.getBody());
                        }else{
                            discoverView.getDiscoverAdFailed(false, "");
                        }
                    }
                }));
    }

    @Override
    public void getDiscoverList(final int page) {
        addSubscription(model.getDiscoverList(page)
                .subscribe(new Subscriber<DiscoverResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        discoverView.getDiscoverListFailed(page, true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(DiscoverResp resp) {
                        // The config carries paging data. A lastpage of "0" or a missing config
                        // both count as the last page, and lastmsg is the end-of-list text.
                        Config config = resp.getConfig();
                        if(resp.getSign().equals("ok")){
                            // Example: config null gives isLast true with message ""; lastpage "0"
                            // gives true with lastmsg; lastpage "1" gives false with lastmsg, so
                            // the view may ask for the next page.
                            discoverView.getDiscoverList(page, resp.getBody(), (config == null || config.getLastpage().equals("0")), config == null?"":config.getLastmsg());
                        }else{
                            // The failure text is the server errmsg, or the no_data string when
                            // there is no config.
                            discoverView.getDiscoverListFailed(page, false, (config == null?JLongApp.getContext().getString(R.string.no_data):config.getErrmsg()));
                        }
                    }
                }));
    }
    @Override
    public void getDataList(final int page) {
        addSubscription(model.getDataList(page)
                .subscribe(new Subscriber<VideoListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        newDiscoverView.getDiscoverListFailed(page, true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(VideoListResp resp) {
                        // Every reply is passed on as a success whatever its sign. The last-page
                        // flag is always false and the end-of-list text is fixed.
                        newDiscoverView.getDiscoverList(page, resp.getBody(), false, "暂无更多数据");
                    }
                }));
    }

    @Override
    public void getDisDetails(final String id, final boolean showLoading) {
        // The caller decides whether a spinner appears, but onCompleted or onError always hides it.
        // On error the tip is shown as well.
        detailView.showLoading(showLoading);
        addSubscription(model.getDisDetails(id)
                .subscribe(new Subscriber<DisDetailsResp>() {
                    @Override
                    public void onCompleted() {
                        detailView.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.showLoading(false);
                        detailView.showTip(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(DisDetailsResp resp) {
                        if("ok".equals(resp.getSign())){
                            detailView.respDetails(resp.getBody());
                        }else{
                            detailView.showTip(resp.getMsg());
                        }
                    }
                }));
    }

    /**
     * Loads a post in two chained steps: this request, then the viewer's like state in
     * getStatusLike. The spinner therefore stays on across both, and onCompleted leaves it alone.
     * It is hidden on error, on a non-ok sign, or by the second step.
     */
    @Override
    public void getDisDetailsList(final String aid) {
        detailView.showLoading(true);
        addSubscription(model.getDisDetails(aid)
                .subscribe(new Subscriber<DisDetailsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.showLoading(false);
                        detailView.showTip(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(DisDetailsResp resp) {
                        if("ok".equals(resp.getSign())){
                            // The details go to the view only after the like check, together with
                            // the next and previous links from this same response.
                            getStatusLike(aid, resp);
                        }else{
                            detailView.showLoading(false);
                            detailView.showTip(resp.getMsg());
                        }
                    }
                }));
    }

    /**
     * Without a token no like request is made, and the details are shown as not liked. A failed
     * like lookup also still delivers the details with liked false, so that error never hides the
     * post.
     */
    private void getStatusLike(String aid, final DisDetailsResp detailsResp){
        if(TextUtils.isEmpty(JLongApp.getToken())){
            detailView.showLoading(false);
            detailView.respDetailsList(detailsResp.getNext(), detailsResp.getPre(), detailsResp.getBody(), false);
            return;
        }
        addSubscription(model.getStatusLike(aid)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {
                        detailView.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.showLoading(false);
                        detailView.respDetailsList(detailsResp.getNext(), detailsResp.getPre(), detailsResp.getBody(), false);
                    }

                    @Override
                    public void onNext(PostResp resp) {
                        // Liked is true only when the like-status reply's sign is "ok".
                        detailView.respDetailsList(detailsResp.getNext(), detailsResp.getPre(), detailsResp.getBody(), "ok".equals(resp.getSign()));

                    }
                }));
    }

    /**
     * Stand-alone like check for the current detail. With no token it reports false at once.
     * Errors are ignored and the view is not told.
     */
    @Override
    public void getStatusLike(String id) {
        if(TextUtils.isEmpty(JLongApp.getToken())){
            detailView.respLikeStatus(false);
            return;
        }
        addSubscription(model.getStatusLike(id)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PostResp resp) {
                        detailView.respLikeStatus("ok".equals(resp.getSign()));
                    }
                }));
    }

    @Override
    public void setStatusLike(String id, final int status) {
        addSubscription(model.setStatusLike(id, status)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.showTip(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(PostResp resp) {
                        // Example: sign "ok" with status 2 reports true; "ok" with status 1
                        // reports false; any other sign reports false whatever the status.
                        detailView.respLikeStatus("ok".equals(resp.getSign()) && status == 2);
                    }
                }));
    }

    /**
     * Pages the V5 discover goods list into DiscoverViewV5. A missing config leaves lastmsg as "".
     */
    @Override
    public void getDiscoverV5List(final int page) {
        addSubscription(model.getDiscoverV5List(page)
                .subscribe(new Subscriber<GoodsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        discoverViewV5.getDiscoverListFailed(page, true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(GoodsResp resp) {
                        Config config = resp.getConfig();
                        String lastmsg = "";
                        if(config != null){
                            lastmsg = config.getLastmsg();
                        }
                        if("ok".equals(resp.getSign())){
                            // On every "ok" reply the third argument is true. getDiscoverList
                            // instead works this flag out from lastpage.
                            discoverViewV5.getDiscoverList(page, resp.getBody(), true, lastmsg);

                        }else{
                            // On a non-ok reply the view first gets an empty list with false, and
                            // only then the failure call with errmsg, or with no_data when there
                            // is no config.
                            discoverViewV5.getDiscoverList(page, new ArrayList<>(), false, lastmsg);
                            discoverViewV5.getDiscoverListFailed(page, false, (config == null?JLongApp.getContext().getString(R.string.no_data):config.getErrmsg()));
                        }
                    }
                }));
    }
}

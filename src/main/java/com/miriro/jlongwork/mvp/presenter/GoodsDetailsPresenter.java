/*
 * Backs a goods details screen with one View. It loads the details through one of two model calls
 * chosen by type, and it sends a correction report. It also fetches recommended goods and joins an
 * item_ms activity. Each call is registered with addSubscription. Transport errors reach the view
 * as the network_exception string, and a sign of "ok" means success.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.GoodsDetailsContract;
import com.miriro.jlongwork.mvp.model.GoodsDetailsModel;
import com.miriro.jlongwork.net.resp.GoodsDetailsResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.utils.JLongLogs;

import rx.Subscriber;

public class GoodsDetailsPresenter extends BasePresenter implements GoodsDetailsContract.Presenter {

    private GoodsDetailsContract.View view;
    private GoodsDetailsContract.Model model;
    public GoodsDetailsPresenter(GoodsDetailsContract.View view){
        this.view = view;
        model = new GoodsDetailsModel();
    }

    @Override
    public void getGoodsDetails(String type, String id) {
        // Example: type "item_ms" is routed to getGoodsMSDetails; any other value goes to
        // getGoodsDetails. Both subscribers then handle the reply the same way.
        if(type.equals("item_ms")){

            addSubscription(model.getGoodsMSDetails(type, id)
                    .subscribe(new Subscriber<GoodsDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            JLongLogs.e(e.getMessage());
                            view.returnGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                        }

                        @Override
                        public void onNext(GoodsDetailsResp resp) {
                            if("ok".equals(resp.getSign())){
                                // The pid comes from the config, or "" when the reply has none.
                                view.returnGoods(resp.getBody(), resp.getConfig() == null?"":resp.getConfig().getPid());
                            }else{
                                view.returnGoodsFailed(false, resp.getMsg());
                            }
                        }
                    }));

        }else{
            addSubscription(model.getGoodsDetails(type, id)
                    .subscribe(new Subscriber<GoodsDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            JLongLogs.e(e.getMessage());
                            // The throwable message is only logged; the view gets the fixed
                            // network text with the transport flag true.
                            view.returnGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                        }

                        @Override
                        public void onNext(GoodsDetailsResp resp) {
                            if("ok".equals(resp.getSign())){
                                view.returnGoods(resp.getBody(), resp.getConfig() == null?"":resp.getConfig().getPid());
                            }else{
                                view.returnGoodsFailed(false, resp.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * The view gets only a message: the server msg whatever the sign, or the network_exception
     * text on error.
     */
    @Override
    public void correctGoods(String id, int type) {
        addSubscription(model.correctGoods(id, type)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.returnCorrectResult(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(PostResp resp) {
                        view.returnCorrectResult(resp.getMsg());
                    }
                }));
    }

    @Override
    public void getTuiJian(String id, String shop) {
        addSubscription(model.getTuiJian(id, shop)
                .subscribe(new Subscriber<GoodsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error passes null. A reply of any sign passes its body, so
                        // null alone marks a network failure.
                        view.returnTJGoods(null);
                    }

                    @Override
                    public void onNext(GoodsResp resp) {
                        view.returnTJGoods(resp.getBody());
                    }
                }));
    }

    /**
     * Sends id and preTime to the model. The view gets a success flag, true only for sign "ok",
     * plus the server msg or the network_exception text.
     */
    @Override
    public void partMSActivity(String id, String preTime) {
        addSubscription(model.partMSActivity(id, preTime)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.returnMsRe(false, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(PostResp resp) {
                        view.returnMsRe("ok".equals(resp.getSign()), resp.getMsg());
                    }
                }));
    }
}

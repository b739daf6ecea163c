/*
 * Serves the flash-sale screens through two views. With MainView it loads the list of time slots;
 * with View it pages the goods for one FlashSaleTime slot. Each constructor sets one view, so
 * getTimeList needs the MainView instance and getResultList needs the View instance. Results and
 * errors follow the same "ok"-sign and network_exception pattern as the other presenters.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.FlashSaleTime;
import com.miriro.jlongwork.mvp.contract.FlashSaleContract;
import com.miriro.jlongwork.mvp.model.FlashSaleModel;
import com.miriro.jlongwork.net.resp.FlashSaleResp;
import com.miriro.jlongwork.net.resp.TimeListResp;
import com.miriro.jlongwork.utils.JLongLogs;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Subscriber;

public class FlashSalePresenter extends BasePresenter implements FlashSaleContract.Presenter {

    private FlashSaleContract.Model model;
    private FlashSaleContract.View view;
    private FlashSaleContract.MainView mainView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public FlashSalePresenter(FlashSaleContract.MainView mainView) {
        this.mainView = mainView;
        model = new FlashSaleModel();
    }
    public FlashSalePresenter(FlashSaleContract.View view) {
        this.view = view;
        model = new FlashSaleModel();
    }

    @Override
    public void getResultList(FlashSaleTime flashSaleTime, final int page) {
        // The slot's start and end times are only logged before they go to the model.
        JLongLogs.e("startTimeStr--"+flashSaleTime.getStartTime());
        JLongLogs.e("endTimeStr--"+flashSaleTime.getEndTime());
        // This method never shows the spinner; it only hides it in onNext or onError, so the
        // caller must show it first.
        addSubscription(model.getResultList(flashSaleTime, page)
                .subscribe(new Subscriber<FlashSaleResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        view.returnResultFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(FlashSaleResp resp) {
                        view.showLoading(false);
                        if("ok".equals(resp.getSign())){
                            // It is the last page only when a config exists with lastpage "0".
                            // lastmsg is null, not "", when there is no config.
                            view.returnResultList(resp.getBody(), resp.getConfig() != null && "0".equals(resp.getConfig().getLastpage()), resp.getConfig() != null ? resp.getConfig().getLastmsg() : null);
                        }else{
                            view.returnResultFailed(false, resp.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getTimeList() {
        // The spinner goes on before the request. onCompleted or onError then turns it off after
        // the time list arrives.
        mainView.showLoading(true);
        addSubscription(model.getTimeList()
                .subscribe(new Subscriber<TimeListResp>() {
                    @Override
                    public void onCompleted() {
                        mainView.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.showLoading(false);
                        mainView.showTip(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(TimeListResp resp) {
                        // The sign is not checked. time_more and startTime from the config go
                        // straight to the view.
                        mainView.showTimeList(resp.getConfig().getTime_more(), resp.getConfig().getStartTime());
                    }
                }));
    }
}

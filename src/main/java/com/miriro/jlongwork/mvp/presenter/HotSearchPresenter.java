/*
 * Serves the hot-search screen with two requests through HotSearchModel: getHData fetches hot
 * entries, and getIData fetches keyword suggestions for the typed text. Their subscriptions are
 * subscribed directly, and responses go to the view only through getHData, getIData or showToast.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.HotSearchContract;
import com.miriro.jlongwork.mvp.model.HotSearchModel;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.IntelligentKeyResp;

import java.util.ArrayList;

import rx.Subscriber;

public class HotSearchPresenter extends BasePresenter implements HotSearchContract.Presenter {

    private HotSearchContract.Model model;
    private HotSearchContract.View view;

    public HotSearchPresenter(HotSearchContract.View view) {
        this.view = view;
        this.model = new HotSearchModel();
    }

    @Override
    public void getHData() {
        model.getHData()
                .subscribe(new Subscriber<IconObjectResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(IconObjectResp iconObjectResp) {
                        // Only an "ok" sign reaches the view. A refusal and a transport error both
                        // produce no callback.
                        if (iconObjectResp.getSign().equals("ok")) {
                            view.getHData(iconObjectResp.getBody());
                        }
                    }
                });
    }

    @Override
    public void getIData(String keyword) {
        model.getIData(keyword)
                .subscribe(new Subscriber<IntelligentKeyResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows a toast, and the suggestion list is left as it
                        // was.
                        view.showToast(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(IntelligentKeyResp intelligentResp) {
                        // A refused reply or an empty body both deliver an empty list, so each
                        // response clears or fills the suggestions. For example, an "ok" sign with
                        // no entries still calls getIData with an empty list.
                        if (intelligentResp.getSign().equals("ok") && !intelligentResp.getBody().isEmpty())
                            view.getIData(intelligentResp.getBody());
                        else view.getIData(new ArrayList<>());
                    }
                });
    }
}

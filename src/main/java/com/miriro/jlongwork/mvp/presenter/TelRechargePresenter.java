/*
 * Fetches a money list from the model and passes the response body straight to the view's
 * showMoneyList without checking the sign.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.mvp.contract.TelRechargeContract;
import com.miriro.jlongwork.mvp.model.TelRechargeModel;
import com.miriro.jlongwork.net.resp.TelMoneyResp;

import rx.Subscriber;

public class TelRechargePresenter extends BasePresenter implements TelRechargeContract.Presenter {
    private TelRechargeContract.View view;
    private TelRechargeContract.Model model;


    public TelRechargePresenter(TelRechargeContract.View v) {
        view=v;
        model=new TelRechargeModel();
    }

    @Override
    public void getTelMoneyList() {
        addSubscription(model.getTelMoneyList().subscribe(new Subscriber<TelMoneyResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TelMoneyResp resp) {
                view.showMoneyList(resp.getBody());
            }
        }));
    }
}

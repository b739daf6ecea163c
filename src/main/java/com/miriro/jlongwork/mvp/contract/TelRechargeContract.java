/*
 * Declares the phone-recharge roles: one Presenter request, a Model Observable of TelMoneyResp,
 * and a View that receives that response's BodyBean list.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.net.resp.TelMoneyResp;

import java.util.List;

import rx.Observable;

public interface TelRechargeContract {

    interface View {
        void showMoneyList(List<TelMoneyResp.BodyBean> moneyList);
    }

    interface Presenter {
        void getTelMoneyList();
    }

    interface Model {
        Observable<TelMoneyResp> getTelMoneyList();
    }
}

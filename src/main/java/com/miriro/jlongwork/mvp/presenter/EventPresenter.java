/*
 * Loads one page of events and passes the list, an optional title and a last-page flag to a single
 * EventContract.View. A transport error and a non-ok sign are told apart by the first argument of
 * returnEventListFailed.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.EventContract;
import com.miriro.jlongwork.mvp.model.EventModel;
import com.miriro.jlongwork.net.resp.EventListResp;

import rx.Subscriber;

public class EventPresenter extends BasePresenter implements EventContract.Presenter {

    /**
     * Package-private, set once by the only constructor.
     */
    EventContract.View view;
    EventContract.Model model;
    public EventPresenter(EventContract.View view){
        this.view = view;
        model = new EventModel();
    }

    @Override
    public void getEventList(final int page) {
        addSubscription(model.getEventList(page)
                .subscribe(new Subscriber<EventListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.returnEventListFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(EventListResp resp) {
                        if("ok".equals(resp.getSign())){
                            // The title is forwarded only when the config exists and its title is
                            // non-empty, so otherwise the view keeps the title it had.
                            if(resp.getConfig() != null && !TextUtils.isEmpty(resp.getConfig().getTitle())){
                                view.returnTitle(resp.getConfig().getTitle());
                            }
                            // It is the last page when there is no config or its lastpage is "0".
                            view.returnEventList(resp.getBody(), (resp.getConfig() == null || resp.getConfig().getLastpage().equals("0")));
                        }else{
                            // The failure text is taken from the config's errmsg on a non-ok
                            // reply.
                            view.returnEventListFailed(false, resp.getConfig().getErrmsg());
                        }
                    }
                }));
    }
}

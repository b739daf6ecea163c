/*
 * Loads a paged goods list for a ZSZ screen. getGoodsList asks ZSZModel for a page and shows a
 * loading dialog only for the first page. The subscriber hides the dialog on success and on error.
 * It then passes the title, background image and goods list to the view, or a failure message.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.mvp.contract.ZSZContract;
import com.miriro.jlongwork.mvp.model.ZSZModel;
import com.miriro.jlongwork.net.resp.ZSZResp;

import rx.Subscriber;
import rx.Subscription;

public class ZSZPresenter extends BasePresenter implements ZSZContract.Presenter {
    private ZSZContract.Model model;
    private ZSZContract.View view;

    public ZSZPresenter(ZSZContract.View view) {
        this.view = view;
        model = new ZSZModel();
    }
    @Override
    public void getGoodsList(int currentPage) {
        // Later pages skip the dialog, but onNext and onError still call showDialog(false) for
        // every page.
        if (currentPage == 1) {
            view.showDialog(true);
        }
        Subscription sp = model.getGoodsList(currentPage).subscribe(new Subscriber<ZSZResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showDialog(false);
                // The true argument marks a network failure, while the server-side failure branch
                // passes false with the response's msg.
                view.showGoodsFailed(true, JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(ZSZResp zszResp) {
                view.showDialog(false);
                if ("ok".equals(zszResp.getSign())) {
                    Config config = zszResp.getConfig();
                    // Title and background image are sent only when config exists.
                    if (config != null) {
                        view.getTitle(config.getTitle());
                        view.showImgUrl(config.getBg_img());
                    }
                    // The end flag is true when config is null or lastpage is "0". The footer text
                    // is lastmsg, falling back to the is_bottom string when config is null or
                    // lastmsg is empty; for example, lastmsg "" gives is_bottom.
                    view.showGoodsList(zszResp.getBody(), config == null || "0".equals(config.getLastpage()),
                            config == null || TextUtils.isEmpty(config.getLastmsg())?JLongApp.getContext().getString(R.string.is_bottom):config.getLastmsg());
                } else {
                    view.showGoodsFailed(false, zszResp.getMsg());
                }
            }
        });
        addSubscription(sp);
    }
}

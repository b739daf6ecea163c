/*
 * Loads a paged notification list, deletes single notifications and fetches a notification count.
 * The View-based constructor serves getNotifyList and deleteNotify. The MainView-based one serves
 * getNotifyNum, which checks for a missing mainView before reporting.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.mvp.contract.NotifyContract;
import com.miriro.jlongwork.mvp.model.NotifyModel;
import com.miriro.jlongwork.net.resp.NotifyListResp;
import com.miriro.jlongwork.net.resp.PostResp;

import rx.Subscriber;

public class NotifyPresenter extends BasePresenter implements NotifyContract.Presenter {
    NotifyContract.View view;
    NotifyContract.MainView mainView;
    NotifyContract.Model model;

    public NotifyPresenter(NotifyContract.View view){
        this.view=view;
        model=new NotifyModel();
    }

    public NotifyPresenter(NotifyContract.MainView mainView){
        this.mainView=mainView;
        model=new NotifyModel();
    }
    @Override
    public void getNotifyList(int page) {
        addSubscription(model.getNotifyList(page).subscribe(new Subscriber<NotifyListResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The leading true marks a transport failure; server-side rejections below pass
                // false.
                view.returnNotifyListFailed(true,JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(NotifyListResp resp) {
                Config config=resp.getConfig();
                if("ok".equals(resp.getSign())){
                    // Without a config block the page is treated as the last one, and the stock
                    // is_bottom text is shown as the end message.
                    if(config==null){
                        view.returnNotifyList(resp.getBody(),true,JLongApp.getContext().getString(R.string.is_bottom));
                    }else{
                        if(!TextUtils.isEmpty(config.getTitle())){
                            view.returnTitle(config.getTitle());
                        }

                        // A lastpage of "0" is passed as true for the view's last-page flag, so
                        // "0" ends paging while "1" keeps it open; lastmsg supplies the end
                        // message.
                        view.returnNotifyList(resp.getBody(),config.getLastpage().equals("0"),config.getLastmsg());
                    }
                }else{
                    // The error text prefers the config's errmsg and falls back to the top-level
                    // msg only when there is no config.
                    view.returnNotifyListFailed(false,config==null?resp.getMsg():config.getErrmsg());
                }
            }
        }));
    }

    @Override
    public void deleteNotify(String id){
        addSubscription(model.deleteNotify(id).subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.returnDeleteResult(false,JLongApp.getContext().getString(R.string.network_exception),id);
            }

            @Override
            public void onNext(PostResp resp) {
                // The id is echoed back with the result so the view can tell which item the
                // outcome belongs to.
                view.returnDeleteResult(resp.getSign().equals("ok"),resp.getMsg(),id);
            }
        }));
    }

    public void getNotifyNum(){
        addSubscription(model.getNotifyNum().subscribe(new Subscriber<PostResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PostResp resp) {
                if(mainView!=null){
                    // On success msg carries the count as a string; any other sign reports "0".
                    if("ok".equals(resp.getSign())){
                        mainView.returnNotifyNum(resp.getMsg());
                    }else {
                        mainView.returnNotifyNum("0");
                    }

                }
            }
        }));
    }
}

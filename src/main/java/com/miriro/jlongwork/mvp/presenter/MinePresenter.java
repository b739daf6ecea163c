/*
 * Presents data for a profile-style screen. It fetches a menu and flattens it for the view,
 * fetches the user's info into app-wide state held by JLongApp, and logs a header-parameter
 * response. Each of the three constructors binds a different mix of views, and each method reports
 * to only one of them (getMenuData to view, requestUserInfo to getUserView). A caller must
 * therefore use a constructor that sets the view the called method relies on. Every request is
 * registered through the inherited addSubscription.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.model.MineModel;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.MineMenuResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;
import com.miriro.jlongwork.utils.JLongLogs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends BasePresenter implements MineContract.Presenter {

    private MineContract.Model model;
    private MineContract.View view;
    private MineContract.CheckVersionView checkVersionView;
    private MineContract.GetUserView getUserView;

    public MinePresenter(MineContract.View view,MineContract.GetUserView getUserView){
        this.view=view;
        this.getUserView=getUserView;
        model=new MineModel();
    }

    public MinePresenter(MineContract.CheckVersionView view){
        this.checkVersionView=view;
        model=new MineModel();
    }


    public MinePresenter(MineContract.GetUserView getUserView) {
        this.getUserView=getUserView;
        model=new MineModel();
    }

    public void checkUpdate(){

    }

    /**
     * The server sends the menu as groups, and onNext joins them in order into one flat list, so a
     * body of [[a, b], [c]] reaches the view as [a, b, c].
     */
    public void getMenuData() {
        addSubscription(model.getMenuData().subscribe(new Subscriber<MineMenuResp>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.returnMenuDataFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(MineMenuResp resp) {
                List<IconObject> menulist=new ArrayList<>();
                // A non-ok sign still delivers a list, just an empty one; returnMenuDataFailed is
                // used only for transport errors.
                if(resp.getSign().equals("ok")){
                    for(List<IconObject> os:resp.getBody()){
                        menulist.addAll(os);
                    }
                }
                view.returnMenuData(menulist);
            }
        }));
    }

    public  void requestUserInfo(){
        addSubscription(model.requestUserInfo().subscribe(new Subscriber<UserInfoResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoResp resp) {
                // Any non-ok answer clears the stored user info. returnUserInfo is called in both
                // cases with no arguments, so the view must read the result back from JLongApp.
                if(resp.getSign().equals("ok")){
                    JLongApp.setUserInfo(resp.getBody());
                }else{
                    JLongApp.clearUserInfo();
                }
                getUserView.returnUserInfo();

            }
        }));
    }

    public void getHeaderParam() {
        JLongLogs.e("getHeaderParam-----start-----");
        // Calls the service directly instead of going through the model. It subscribes on the IO
        // scheduler, observes on the Android main thread and only logs the outcome.
        this.addSubscription(RetrofitServiceManager.getInstance().getService().getHeaderParam().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                JLongLogs.e("getHeaderParam-----onCompleted-----");
            }

            @Override
            public void onError(Throwable e) {
                JLongLogs.e("getHeaderParam-----onError-----"+e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and may throw IOException, which is caught and
                    // printed.
                    JLongLogs.e("getHeaderParam-----onNext-----"+responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}

/*
 * Checks the login token, loads share-page content, and sends clipboard text to the server,
 * turning the reply into a goods or message prompt. Each constructor binds exactly one view, and
 * each method reports to one of them: checkToken to view, getShareContent to shareView and
 * tklClipboard to appView. The constructor chosen therefore decides which methods can be used.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.MsgData;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.model.PublicModel;
import com.miriro.jlongwork.net.resp.ShareContentResp;
import com.miriro.jlongwork.net.resp.TklClipboardResp;
import com.miriro.jlongwork.net.resp.TokenResp;
import com.miriro.jlongwork.utils.JLongLogs;

import rx.Subscriber;

public class PublicPresenter extends BasePresenter implements PublicContract.Presenter {
    private PublicContract.Model model;
    private PublicContract.View view;
    private PublicContract.ShareContentView shareView;
    private PublicContract.AppView appView;

    public PublicPresenter(PublicContract.View view){
        this.view=view;
        model=new PublicModel();
    }

    public PublicPresenter(PublicContract.ShareContentView view){
        this.shareView=view;
        model=new PublicModel();
    }

    public PublicPresenter(PublicContract.AppView appView){
        this.appView=appView;
        model=new PublicModel();
    }

    public void checkToken(){
        addSubscription(model.checkToken().subscribe(new Subscriber<TokenResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // true flags a network failure; false below flags a server rejection.
                view.checkTokenFailed(true);
            }

            @Override
            public void onNext(TokenResp resp) {
                if(resp.getSign().equals("ok")){
                    // On success the chat user name from the hx block is stored app-wide before
                    // the view receives the whole block.
                    JLongApp.setHXUser(resp.getHx().getHx_user());
                    view.checkTokenSuccess(resp.getHx());
                }else{
                    // A rejected token also ends any chat session started earlier, passing no
                    // callback, before the view is told.
                    if(ChatHelper.isLoggedInBefore()){
                        ChatHelper.getInstance().logoutChat(null);
                    }
                    view.checkTokenFailed(false);
                }
            }
        }));
    }

    public void getShareContent(){
        addSubscription(model.getShareContent().subscribe(new Subscriber<ShareContentResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                shareView.returnFailed(true,JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(ShareContentResp resp) {
                if("ok".equals(resp.getSign())){
                    // A missing config gives an empty title. The response is then handed to the
                    // view piece by piece in this order: title with header text, copy text, rule
                    // text, image list and share url.
                    shareView.returnTitle(resp.getConfig()==null?"":resp.getConfig().getTitle(),resp.getHeader_text());
                    shareView.returnCopyStr(resp.getCopy_text());
                    shareView.returnRuleStr(resp.getRule_text());
                    shareView.returnImageList(resp.getBody());
                    shareView.returnShareUrl(resp.getUrl());
                }else{
                    shareView.returnFailed(false,resp.getMsg());
                }
            }
        }));
    }

    public void tklClipboard(final String clipboard){
        addSubscription(model.tklClipboard(clipboard).subscribe(new Subscriber<TklClipboardResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; appView is not called.
                JLongLogs.e(e.getMessage());
            }

            @Override
            public void onNext(TklClipboardResp resp) {
                if("ok".equals(resp.getSign())){
                    // These two lines only log the flags; the same comparisons are repeated when
                    // the view is called.
                    JLongLogs.e("getClean-------"+resp.getClean().equals("1"));
                    JLongLogs.e("getSame_next_show-------"+resp.getSame_next_show().equals("0"));
                    // Type "1" hands the body to the view as goods and type "2" becomes a message
                    // prompt. Any other type, or a non-ok sign, produces no callback. clean "1"
                    // and same_next_show "0" are each passed as true.
                    if(resp.getType().equals("1")){
                        appView.returnGoods(resp.getBody(),resp.getClean().equals("1"),resp.getSame_next_show().equals("0"),resp.getClick_type(),resp.getClick_value());

                    }else if(resp.getType().equals("2")){
                        // The prompt is built here with fixed title and button text, using
                        // click_value as its body text.
                        MsgData data=new MsgData();
                        data.setMsg_title("是否要搜索");
                        data.setMsg_text(resp.getClick_value());
                        data.setMsg_btn_text("搜索");
                        appView.returnMsg(data,resp.getClean().equals("1"),resp.getSame_next_show().equals("0"),resp.getClick_type(),resp.getClick_value());
                    }
                }
            }
        }));
    }
}

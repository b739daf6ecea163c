/*
 * Declares app-wide roles: token checks, share-page content and parsing clipboard text. The
 * Presenter's three requests match Model methods of the same names, each returning an RxJava
 * Observable. Three separate View interfaces take the results, so each screen implements only what
 * it uses.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.MsgData;
import com.miriro.jlongwork.entity.SimpleGoods;
import com.miriro.jlongwork.net.resp.ShareContentResp;
import com.miriro.jlongwork.net.resp.TklClipboardResp;
import com.miriro.jlongwork.net.resp.TokenResp;

import java.util.List;

import rx.Observable;

/**
 * 定义公共业务
 */
public interface PublicContract {
    interface View {
        void checkTokenSuccess(TokenResp.HxBean hxBean);

        /**
         * needLogin separates a failed check that calls for a fresh login from one that does not.
         */
        void checkTokenFailed(boolean needLogin);
    }

    /**
     * 该视图用词处理分享内容
     */
    interface AppView {
        /**
         * returnGoods and returnMsg share the same four trailing parameters, so either kind of
         * result carries the same flags and click target.
         */
        void returnGoods(SimpleGoods simpleGoods, boolean clearKeyWord, boolean isTkl,
                         String click_type, String click_value);

        void returnMsg(MsgData msgData, boolean clearKeyWord, boolean isTkl,
                       String click_type, String click_value);
    }

    /**
     * 该视图用来处理分享的内容
     */
    interface ShareContentView {
        void returnTitle(String title, String djTitle);

        void returnShareUrl(String shareUrl);

        void returnRuleStr(String ruleStr);

        void returnCopyStr(String copyStr);

        void returnImageList(List<String> imglist);

        /**
         * isNetworkError is true when the request failed, false when the server refused it.
         */
        void returnFailed(boolean isNetworkError, String msg);

    }


    interface Presenter {
        void checkToken();


        void getShareContent();


        /**
         * @param content 剪切板内容
         */
        void tklClipboard(String content);


    }

    interface Model {
        Observable<TokenResp> checkToken();


        Observable<ShareContentResp> getShareContent();


        Observable<TklClipboardResp> tklClipboard(String code);


    }
}

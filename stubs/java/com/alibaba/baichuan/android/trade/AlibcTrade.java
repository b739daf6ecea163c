// Stand-in for AlibcTrade of the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade):
// hands a trade page to the system. The URL is loaded into the given WebView when there is one,
// else opened with an ACTION_VIEW intent (the shopping app takes it if it handles the link, else a
// browser). The callback hears onTradeSuccess once the page is handed on, or onFailure(-1, reason)
// when nothing could open it.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    public static void openByBizCode(Activity activity, AlibcDetailPage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                     Map<String, String> trackParams, AlibcTradeCallback callback) {
        open(activity, page.getUrl(), webView, webViewClient, webChromeClient, callback);
    }

    private static void open(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                             WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        try {
            if (url == null || url.isEmpty()) throw new IllegalArgumentException("no url");
            if (webView != null) {
                if (webViewClient != null) webView.setWebViewClient(webViewClient);
                if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
                webView.loadUrl(url);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            if (callback != null) callback.onFailure(-1, "无法打开页面: " + e.getMessage());
            return;
        }
        if (callback != null) callback.onTradeSuccess(new AlibcTradeResult());
    }
}

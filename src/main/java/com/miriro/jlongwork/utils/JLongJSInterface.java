/*
 * Exposes methods that page script in a WebView can call, each marked @JavascriptInterface, and
 * routes them to the hosting browser activity. Such calls arrive on WebView's bridge thread, so
 * startFunction, exec_Fun and the callback in app_jiaoyan post their work to the UI thread. Most
 * calls carry JSON that is parsed with Gson into BaseData or WebMenu and handed to the activity or
 * to OpenActHelper. app_jiaoyan instead checks a token built by MD5 and, on a match, answers by
 * calling a function back in the page.
 */
package com.miriro.jlongwork.utils;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.WebMenu;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JLongJSInterface {

    /**
     * Name matched by exec_Fun; that case currently performs no action.
     */
    public final static String fun_open_details="fun_open_details";

    private JLongBrowserActivity activity;
    private WebView webView;

    public JLongJSInterface(JLongBrowserActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * text is BaseData JSON whose click_type selects the action; when text is empty nothing is
     * dispatched, but the activity is still finished if isFinish is true.
     */
    @JavascriptInterface
    public void startFunction(final String text,final boolean isFinish) {
        JLongLogs.e("--text--"+text);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(text)) {
                        BaseData baseData = new Gson().fromJson(text, BaseData.class);
                        if ("share_url".equals(baseData.getClick_type())) {
                            activity.openShareDialog(baseData.getClick_value());
                        } else if ("user_login".equals(baseData.getClick_type())) {
                            // Login branches return early and pass isFinish to the activity, so
                            // the finish below is skipped and the activity decides when to close.
                            activity.loginUser(baseData.getClick_value(), isFinish);
                            return;
                        } else if ("statusbar_bg".equals(baseData.getClick_type())) {
                            activity.setStatusBarColor(baseData.getClick_value(), baseData.getYouhuiurl());
                        } else if ("title_text".equals(baseData.getClick_type())) {
                            activity.setActTitle(baseData.getClick_value());
                        } else if ("tb_special".equals(baseData.getClick_type())) {
                            activity.loginTB(baseData.getClick_value(), isFinish);
                            return;
                        } else if ("open_push_config".equals(baseData.getClick_type())) {
                            OpenActHelper.getInstance(activity).openPushConfig();
                        } else {
                            // Any click_type not matched above falls through to the generic
                            // opener.
                            OpenActHelper.getInstance(activity).openAct(baseData, true);
                        }
                    }
                    if (isFinish) {
                        activity.finish();
                    }
                }catch (Exception e){
                    JLongLogs.uploadError(e);
                }
            }
        });
    }

    @JavascriptInterface
    public void update_userinfo() {
        LiveEventBus.get().with(LiveEventKeys.UPDATE_USER).postValue(new UpdateUserEvent(true));
    }

    /**
     * Expects JSON with t, e and jm; missing fields read as empty strings, and the callback runs
     * only when jm equals md5_token(t, e, key).
     */
    @JavascriptInterface
    public void app_jiaoyan(String text) {
        try {
            JSONObject data = new JSONObject(text);
            String t = data.optString("t");
            String e = data.optString("e");
            String jm = data.optString("jm");
            String tt = MD5.md5_token(t,e,JLongApp.getContext().getString(R.string.md5_key_token));
            if (tt.equals(jm)) {
                // The second value sent back is hashed from t and the verified jm rather than from
                // e.
                String af = MD5.md5_token(t,jm,JLongApp.getContext().getString(R.string.md5_key_token));
                String md5 = tt;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:jiaoyan(" + jsString(t) + ", " + jsString(md5) + ", " + jsString(af) + ")");
                        }
                    });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String jsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * A null funName makes the string switch throw a NullPointerException, which the catch below
     * reports.
     */
    @JavascriptInterface
    public void exec_Fun(final String funName, final String json, final boolean isFinish) {
        JLongLogs.e("--funName--"+funName);
        JLongLogs.e("--json--"+json);
        JLongLogs.e("--isFinish--"+isFinish);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (funName) {
                        case fun_open_details:

                            break;
                        default:
                            // Any name other than fun_open_details treats json as a BaseData to
                            // open.
                            BaseData goodinfo = new Gson().fromJson(json, BaseData.class);
                            OpenActHelper.getInstance(activity).openAct(goodinfo, true);
                            break;
                    }
                    if (isFinish) {
                        activity.finish();
                    }
                }catch (Exception e){
                    JLongLogs.uploadError(e);
                }
            }
        });
    }

    /**
     * Passes the type string straight to the activity on the calling thread.
     */
    @JavascriptInterface
    public void hidden_title_bar(String type) {
        activity.setTitleStatus(type);
    }

    @JavascriptInterface
    public void url_xcx_menu(String json) {
        // The input must be a JSON array; anything else makes getAsJsonArray throw, and nothing
        // here catches it.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();
        List<WebMenu> webMenus = new ArrayList<>();
        for (JsonElement e : array) {
            WebMenu webMenu = gson.fromJson(e, WebMenu.class);
            webMenus.add(webMenu);
        }
        activity.setMenuList(webMenus);
    }

    @JavascriptInterface
    public void showBigImg(String img){
        // A single image is wrapped in a one-element list and also passed as the image to show.
        ArrayList<String> list=new ArrayList<>();
        list.add(img);
        OpenActHelper.getInstance(activity).openImageAct(list,img,false);
    }

}

/*
 * Turns server-described click actions into app navigation. openAct takes a BaseData, applies an
 * optional login and token check, and then switchAct dispatches on its click type to open
 * activities, browser pages, dialogs, shopping-client pages through the AlibcTrade SDK, or
 * customer chat. One instance per Context is cached in a static field. Its fields (the progress
 * dialog, the newTask flag, the image-open guard and the main-thread handler) are shared by every
 * call made through that instance. Login-gated paths are asynchronous, so the action resumes later
 * inside a login-dialog or presenter callback. The class also holds the progress-dialog helpers,
 * chat login, the app update check and a notification-settings shortcut.
 */
package com.miriro.jlongwork.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.base.BaseModelImplApp;
import com.miriro.jlongwork.bean.ChackAppBean;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.CustomSev;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.even.H5Event;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.mvp.presenter.PublicPresenter;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.net.resp.TokenResp;
import com.miriro.jlongwork.service.DownloadApkService;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.activity.ChatActivity;
import com.miriro.jlongwork.ui.activity.CollectionActivity;
import com.miriro.jlongwork.ui.activity.DynamicActivity;
import com.miriro.jlongwork.ui.activity.FlashSaleActivity;
import com.miriro.jlongwork.ui.activity.GoodsClassifyActivity;
import com.miriro.jlongwork.ui.activity.GoodsDetailsActivity;
import com.miriro.jlongwork.ui.activity.GroupRecommendActivity;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;
import com.miriro.jlongwork.ui.activity.LoginDialog;
import com.miriro.jlongwork.ui.activity.OpenTaoBaoActivity;
import com.miriro.jlongwork.ui.activity.PersonalActivity;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.activity.SettingActivity;
import com.miriro.jlongwork.ui.activity.ShareAppActivity;
import com.miriro.jlongwork.ui.activity.ShowVideoListActivity;
import com.miriro.jlongwork.ui.activity.TelRechargeActivity;
import com.miriro.jlongwork.ui.activity.YGongActivity;
import com.miriro.jlongwork.ui.activity.ZSZActivity;
import com.miriro.jlongwork.ui.widget.dialog.BrowsingHistoryDialog;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.ui.widget.dialog.ProgressDialog;
import com.miriro.jlongwork.ui.widget.dialog.TipDialog;
import com.miriro.jlongwork.ui.widget.dialog.UpdateApkDialog;
import com.miriro.jlongwork.ui.widget.photoview.ShowImageActivity;
import com.kunfei.basemvplib.base.BaseModelImpl;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenActHelper {
    /**
     * Context used to start every intent and to build every dialog. Many methods cast it to
     * Activity for dialogs and transition animations; those paths fail inside their try blocks
     * when it is an application or service context.
     */
    private Context context;
    private ProgressDialog progressDialog;

    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;
    /**
     * Set only by openAct(BaseData, boolean). Once it is true it stays true for later calls on the
     * same instance. It makes the goods, list, dynamic and browser launches add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private boolean newTask;
    /**
     * Bound to the main looper so its message runs on the UI thread, where dialogs must be
     * touched. Only message 0 is used. It is posted 3000 ms after a trade page is opened and
     * removed by dismissProgressDialog.
     */
    private Handler handler;
    /**
     * Cached helper, replaced whenever a caller passes a different Context. A newly created
     * instance starts with no progress dialog, newTask false and isOpen false.
     */
    private static OpenActHelper instance;

    /**
     * Returns the cached helper when it was built for this exact Context reference; otherwise it
     * builds a new one. Two activities that call this in turn therefore each get a fresh instance,
     * and the older instance is dropped.
     */
    public static OpenActHelper getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new OpenActHelper(context);
        }
        return instance;
    }

    private OpenActHelper(Context context) {
        this.context = context;

        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Fires 3000 ms after openTaoBao(BaseData) or openTaoBaoDetails starts. If their
                // progress dialog is still up, it is replaced by one with the open_taobao_tip text
                // and a delay argument of 27000. When the dialog was already dismissed, nothing
                // happens.
                if (msg.what == 0) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        // The dismiss has to come first: showProgressDialog(String, long) does
                        // nothing while a dialog is showing, so without it the tip text would
                        // never appear.
                        OpenActHelper.this.dismissProgressDialog();
                        OpenActHelper.this.showProgressDialog(context.getString(R.string.open_taobao_tip), 27000);
                    }
                }
            }
        };
    }

    /**
     * Records the flag and then runs the normal dispatch. Because the flag is stored in a field,
     * passing true here also affects later openAct(BaseData) calls on this instance.
     */
    public void openAct(final BaseData obj, boolean newTask) {
        this.newTask = newTask;
        openAct(obj);
    }

    /**
     * Entry point for server-driven clicks. It returns silently when obj or its click type is
     * null, because switchAct switches on that string.
     */
    public void openAct(final BaseData obj) {
        if (obj == null || obj.getClick_type() == null) {
            return;
        }

        // Only the exact string "1" requires login. With no stored token, the login dialog opens
        // and the action replays after a successful login. With a token, the token is checked on
        // the server first.
        if ("1".equals(obj.getIs_login())) {
            if (TextUtils.isEmpty(JLongApp.getToken())) {
                openLogin(new LoginDialog.LoginStatusCallback() {
                    @Override
                    public void onLoginSuccess() {
                        ToastHelper.showTipNormal(context, R.string.login_success);
                        switchAct(obj);
                    }
                });
            } else {
                // Asynchronous. switchAct runs later, from the presenter callback, and only if the
                // token is valid.
                checkToken(obj);
            }
        } else {
            switchAct(obj);
        }
    }

    /**
     * Maps each click type to one action and passes click_value, keyword, youhuiurl or extra data
     * along as each action needs. Unknown click types fall through and do nothing. Any exception
     * thrown by an action is caught and uploaded through JLongLogs, not propagated.
     */
    private void switchAct(final BaseData obj) {
        try {
            switch (obj.getClick_type()) {
                case "item":
                case "item_url":
                case "item_ms":
                    //商品详情
                    openGoodsDetails(obj);
                    break;
                case "keyword":
                    openSearchAct(obj.getClick_value());
                    break;
                case "url":
                    //打开网页
                    openBrowserAct(obj.getClick_value());
                    break;
                case "url_xcx":
                    //打开小程序
                    String desc = obj.getKeyword();
                    // For url_xcx the keyword field becomes the browser title, and isXcx true
                    // opens the page full screen with the dialog-style animation.
                    openBrowserAct(desc, true, obj.getClick_value());
                    break;
                case "type":
                case "order":
                case "shop":
                    //商品列表
                    openGoodsListAct(obj.getClick_type(), obj.getClick_value());
                    break;
                case "type4":
                    // attr stays the empty string unless obj is an IconObject. The list screen
                    // then receives "" as EXTRA_TID.
                    String attr = "";
                    if (obj instanceof IconObject) {
                        IconObject iObj = (IconObject) obj;
                        attr = iObj.getAttr();
                    }
                    openNewGoodsListAct(obj.getClick_type(), obj.getClick_value(), attr);
                    break;
                case "default":
                    openDynamicAct();
                    break;
                case "setting":
                    context.startActivity(new Intent(context, SettingActivity.class));
                    break;
                case "clear":
                    showClearCacheDialog();
                    break;
                case "update":
                    openUpdateDialog(obj);
                    break;
                case "feedback":
                    // Opens a fixed article page: Constant.ARTICLE_URL with "39" appended.
                    openBrowserAct(Constant.ARTICLE_URL + "39");
                    break;
                case "image":
                    openImageAct(obj);
                    break;
                case "play_video":
                    openVideoAct(obj);
                    break;
                case "copy_tkl":
                    //复制淘口令 拉起淘宝
                    openTaoBao(obj.getClick_value());
                    break;
                // Copies click_value to the clipboard and uses youhuiurl as the toast text, not as
                // a link.
                case "copy_str":
                    MyUtils.putKeyWork(context, obj.getClick_value());
                    ToastHelper.showTipNormal(context, obj.getYouhuiurl());
                    break;
                // After a successful login, the close rule in msg_click_close is applied with no
                // dialog. Only "2" has an effect here, finishing the current Activity.
                case "goto_login":
                    openLogin(new LoginDialog.LoginStatusCallback() {
                        @Override
                        public void onLoginSuccess() {
                            dealClickClose(obj.getMsg_click_close(), null);
                        }
                    });
                    break;
                case "collect":
                    openCollect("my_collection");
                    break;
                // collect and step open the same CollectionActivity, told apart only by the
                // EXTRA_TYPE value.
                case "step":
                    openCollect("my_viewlog");
                    break;
                case "my_order":
                case "car":
                    // my_order and car both open OpenTaoBaoActivity and pass the click type itself
                    // as EXTRA_TYPE.
                    openTaoBaoPage(obj.getClick_type());
                    break;
                case "open_app":
                    openAlipayAPP(obj);
                    break;
                case "showmsg":
                    showTipDialog(obj);
                    break;
                // Opens in the in-app browser when the com.taobao.taobao package is missing.
                // Otherwise it goes through the AlibcTrade SDK, which may open the installed
                // client.
                case "tb_special":
                    if (!MyUtils.isInstall(context, "com.taobao.taobao")) {
                        openBrowserAct(obj.getClick_value());
                    } else
                        tbBrowserAct(obj.getClick_value());
                    break;
                case "exec_fun":
                    exec_fun(obj);
                    break;
                // Goes through the package checks in openTaoBao(BaseData, boolean). false selects
                // the URL path, not the item detail page.
                case "copy_open_tb":
                    openTaoBao(obj, false);
                    break;
            }
        } catch (Exception e) {
            // Catches failures from every branch, including ClassCastException from Activity casts
            // and NullPointerException from a null click_value in exec_fun.
            JLongLogs.uploadError(e);
        }
    }


    //淘宝
    private void tbBrowserAct(String url) {
        // Opens url through AlibcTrade with automatic open type. It stores its show params and
        // extra params in the instance fields, overwriting whatever an earlier call left there.
        alibcShowParams = new AlibcShowParams(OpenType.Auto);
        alibcShowParams.setOpenType(OpenType.Auto);

        // The client type follows the first installed package in this order: taobao, then tmall,
        // then alipay. If none of them is installed, no client type is set.
        if (MyUtils.isInstall(context, "com.taobao.taobao")) {
            alibcShowParams.setClientType("taobao");
        } else if (MyUtils.isInstall(context, "com.tmall.wireless")) {
            alibcShowParams.setClientType("tmall");
        } else if (MyUtils.isInstall(context, "com.eg.android.AlipayGphone")) {
            alibcShowParams.setClientType("alipay");
        }
        // 设置回退地址
        alibcShowParams.setBackUrl(Constant.RETUEN_URL);
        //失败模式:唤端失败后h5打开
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        // Passes null taoke params, so no pid or adzone is attached here, unlike
        // openTaoBao(BaseData).
        AlibcTrade.openByUrl((Activity) context, "", url, null,
                new
                        WebViewClient(), new WebChromeClient(), alibcShowParams, null, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i("TAG", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("TAG", "code=" + code + ", msg=" + msg);
                        // Only code -1 reaches the user, as a toast of the SDK message. Every
                        // other failure code is only logged.
                        if (code == -1) {
                            //这里表示唤起手淘异常
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //弹出dialog网页中定义
    private void showTipDialog(BaseData baseData) {
        // youhuiurl must hold a JSON object. A parse failure is printed and no dialog appears.
        // Missing keys read as "" through optString.
        try {
            JSONObject jsonObject = new JSONObject(baseData.getYouhuiurl());
            String msg_type = jsonObject.optString("msg_type");
            // Only the msgbox type is handled. Any other msg_type, or a missing one (""), shows
            // nothing.
            switch (msg_type) {
                case "msgbox":
                    // Dismisses and forgets every tip dialog tracked in JLongApp.dialogList, so
                    // each new msgbox replaces earlier ones instead of stacking on them.
                    if (!JLongApp.dialogList.isEmpty()) {
                        for (TipDialog tipDialog : JLongApp.dialogList) {
                            tipDialog.dismiss();
                        }
                        JLongApp.dialogList.clear();
                    }
                    String msg_title = jsonObject.optString("msg_title");
                    String msg_text = jsonObject.optString("msg_text");
                    String msg_btn_text = jsonObject.optString("msg_btn_text");
                    final String msg_btn_click = jsonObject.optString("msg_btn_click");
                    TipDialog.Builder builder = new TipDialog.Builder(context).setTitle(msg_title)
                            .setMessage(msg_text)
                            .setOperation(msg_btn_text)
                            .setCloseClick((v) -> {
                            })
                            .setOperationClick(view -> {
                                // The button's action is a nested JSON object, for example
                                // {"click_type":"keyword","click_value":"shoes","msg_click_close":"1"}.
                                // It becomes a new BaseData and goes through openAct, which here
                                // opens a search for "shoes". is_login is never set, so no login
                                // check applies.
                                try {
                                    BaseData baseData1 = new BaseData();
                                    JSONObject jsonObject1 = new JSONObject(msg_btn_click);
                                    baseData1.setClick_type(jsonObject1.optString("click_type"));
                                    baseData1.setClick_value(jsonObject1.optString("click_value"));
                                    baseData1.setYouhuiurl(jsonObject1.optString("youhuiurl"));
                                    baseData1.setMsg_click_close(jsonObject1.optString("msg_click_close"));
                                    // Returns this same helper while the context is unchanged, so
                                    // the nested action shares its newTask flag and progress
                                    // dialog.
                                    getInstance(context).openAct(baseData1);
                                    // The boolean goes back to TipDialog. In the example above it
                                    // is true because msg_click_close is "1". A malformed nested
                                    // JSON yields false.
                                    return "1".equals(baseData1.getMsg_click_close());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            });
                    TipDialog dialog = builder.build(false);
                    dialog.showDialog();
                    // Tracked so that the next msgbox can dismiss this dialog first.
                    JLongApp.dialogList.add(dialog);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * closeType "0" does nothing. "1" dismisses the given dialog. "2" dismisses it and also
     * finishes the context when it is an Activity. Any other string does nothing, and dialog may
     * be null.
     */
    public void dealClickClose(final String closeType, Dialog dialog) {
        switch (closeType) {
            case "0":
                break;
            case "1":
            case "2":
                if (dialog != null)
                    dialog.dismiss();
                if (context instanceof Activity && closeType.equals("2"))
                    ((Activity) context).finish();
                break;
        }
    }

    /**
     * Starts OpenTaoBaoActivity with the raw click type ("my_order" or "car") as EXTRA_TYPE.
     */
    private void openTaoBaoPage(String clickType) {
        Intent intent = new Intent(context, OpenTaoBaoActivity.class);
        intent.putExtra("EXTRA_TYPE", clickType);
        context.startActivity(intent);
    }

    /**
     * Starts CollectionActivity with EXTRA_TYPE set to "my_collection" or "my_viewlog".
     */
    private void openCollect(String clickType) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("EXTRA_TYPE", clickType);
        context.startActivity(intent);
    }

    /**
     * Dispatches on click_value, not click_type. Values not listed do nothing.
     */
    private void exec_fun(BaseData baseData) {
        switch (baseData.getClick_value()) {
            case "my_collection":
            case "my_viewlog":
                openCollect(baseData.getClick_value());
                break;
            case "my_qrcode":
                context.startActivity(new Intent(context, ShareAppActivity.class));
                break;
            // These two values open nothing themselves. They post an H5Event on the H5_EVENT bus
            // key, carrying the value as its type, and whatever observes that key reacts.
            case "notice_remind":
            case "open_kefu":
                //跳转客服
                H5Event h5Event = new H5Event();
                h5Event.setType(baseData.getClick_value());
                LiveEventBus.get().with(LiveEventKeys.H5_EVENT).postValue(h5Event);
                break;
            case "open_myinfo":
                openUserInfo();
                break;
            case "xsqg":
                //限时抢购
                context.startActivity(new Intent(context, FlashSaleActivity.class));
                break;
            case "1ycj":
                //1元抽奖
                Intent intent = new Intent(context, YGongActivity.class);
                context.startActivity(intent);
                break;
            case "zsz":
                //赚商赚
                context.startActivity(new Intent(context, ZSZActivity.class));
                break;
            case "qztj":
                context.startActivity(new Intent(context, GroupRecommendActivity.class));
                break;
            case "tel_recharge":
                context.startActivity(new Intent(context, TelRechargeActivity.class));
                break;
        }
    }

    /**
     * Forwards click type, click value and extra data, so GoodsDetailsActivity can tell the item,
     * item_url and item_ms cases apart.
     */
    private void openGoodsDetails(BaseData obj) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("EXTRA_CLICK_TYPE", obj.getClick_type());
        intent.putExtra("EXTRA_CLICK_VALUE", obj.getClick_value());
        intent.putExtra("EXTRA_DATA", obj.getExtraData());
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, which is what callers signal with newTask.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the server through PublicPresenter whether the stored token is still valid. Only the
     * success callback continues to switchAct.
     */
    private void checkToken(final BaseData obj) {
        new PublicPresenter(new PublicContract.View() {
            @Override
            public void checkTokenSuccess(TokenResp.HxBean hxBean) {
                switchAct(obj);
            }

            @Override
            public void checkTokenFailed(boolean isNet) {
                // A network failure only shows a toast and drops the action. Any other failure
                // treats the token as invalid and asks for login, then replays the action.
                if (isNet) {
                    ToastHelper.showTipNormal(context, context.getString(R.string.network_exception));
                } else {
                    ToastHelper.showTipNormal(context, R.string.login_exception2);
                    openLogin(new LoginDialog.LoginStatusCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ToastHelper.showTipNormal(context, R.string.login_success);
                            switchAct(obj);
                        }
                    });
                }
            }
        }).checkToken();
    }


    /**
     * @param receWord   复制口令
     * @param openDetail 是否打开详情
     */
    public void openTaoBao(BaseData receWord, boolean openDetail) {
        // receWord is a full BaseData: youhuiurl holds the fallback or trade URL, and id holds the
        // item id for the detail page.
        try {
            // When none of the three client packages is installed, it falls back to the in-app
            // browser on youhuiurl. With an empty youhuiurl it only shows an install prompt.
            if (!MyUtils.isInstall(context, "com.taobao.taobao") && !MyUtils.isInstall(context, "com.tmall.wireless") && !MyUtils.isInstall(context, "com.eg.android.AlipayGphone")) {
                if (!TextUtils.isEmpty(receWord.getYouhuiurl()))
                    openBrowserAct(receWord.getYouhuiurl());
                else
                    ToastHelper.showTipNormal(context, R.string.please_install_taobao);
                return;
            }

            // Both private helpers throw Exception. Their failures are printed here and not
            // uploaded.
            if (openDetail) {
                openTaoBaoDetails(receWord);
            } else {
                openTaoBao(receWord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * receWord is copied to the clipboard first, so the client can pick it up once it is launched.
     * Nothing is launched when the copy fails.
     */
    public void openTaoBao(String receWord) {
        try {
            // 复制淘口令到粘贴板
            boolean isCopy = MyUtils.putKeyWork(context, receWord);
            if (isCopy) {
                // Only com.taobao.taobao is accepted here. With it missing, a confirm dialog
                // offers to open that client's download page in a browser.
                if (MyUtils.isInstall(context, "com.taobao.taobao")) {
                    PackageManager pm = context.getPackageManager();
                    Intent it = pm.getLaunchIntentForPackage("com.taobao.taobao");
                    // 成功 打开淘宝app
                    context.startActivity(it);
                } else {
                    new DialogWhiteBGinCenter.Builder(context).setTitle(R.string.tip).setContentText(R.string.un_install_tb)
                            .setButton1Text(R.string.cancel, null).setButton2Text(R.string.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://h5.m.taobao.com/bcec/downloadTaobao.html"));
                            context.startActivity(intent);
                        }
                    }).showDialog();
                }
            } else {
                ToastHelper.showTipNormal(context , R.string.copy_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the checks below, click_value is used as a package name to launch, and youhuiurl as
     * a URI to view.
     */
    public void openAlipayAPP(BaseData baseData) {
        try {
            // Requires the com.eg.android.AlipayGphone package and at least one of click_value or
            // youhuiurl to be non-empty. Otherwise the download dialog appears.
            if (MyUtils.isInstall(context, "com.eg.android.AlipayGphone") && (!TextUtils.isEmpty(baseData.getClick_value()) || !TextUtils.isEmpty(baseData.getYouhuiurl()))) {
                // An empty click_value means youhuiurl is opened as a VIEW URI. In every other
                // case click_value takes priority.
                if (TextUtils.isEmpty(baseData.getClick_value())) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baseData.getYouhuiurl())));
                } else {
                    PackageManager pm = context.getPackageManager();
                    Intent it = pm.getLaunchIntentForPackage(baseData.getClick_value());
                    // 成功 打开支付宝APP
                    context.startActivity(it);
                }
            } else {
                new DialogWhiteBGinCenter.Builder(context).setTitle(R.string.tip).setContentText(R.string.un_install_zfb)
                        .setButton1Text(R.string.cancel, null).setButton2Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://ds.alipay.com/?from=mobileweb"));
                        context.startActivity(intent);
                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the trade URL in youhuiurl with taoke tracking and native open type. It then shows a
     * waiting dialog, which the handler swaps for a tip after 3 seconds.
     */
    private void openTaoBao(BaseData obj) throws Exception {

        // A local map that shadows the exParams field, so this path leaves the field untouched.
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Native);
        showParams.setOpenType(OpenType.Native);
        // Same client priority as tbBrowserAct: taobao, then tmall, then alipay.
        if (MyUtils.isInstall(context, "com.taobao.taobao")) {
            showParams.setClientType("taobao");
        } else if (MyUtils.isInstall(context, "com.tmall.wireless")) {
            showParams.setClientType("tmall");
        } else if (MyUtils.isInstall(context, "com.eg.android.AlipayGphone")) {
            showParams.setClientType("alipay");
        }
        // 设置回退地址
        showParams.setBackUrl(Constant.RETUEN_URL);
        //失败模式:唤端失败后h5打开
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.unionId = Constant.UNIONID;
        taokeParams.adzoneid = Constant.ADZONEID;
        // click_value is used as both pid and subPid, while union id, adzone id and taoke app key
        // come from Constant.
        taokeParams.pid = obj.getClick_value();
        taokeParams.subPid = obj.getClick_value();
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", Constant.TAOKE_APPKEY);
        AlibcTrade.openByUrl((Activity) context, "", obj.getYouhuiurl(), null,
                new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i("TAG", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("TAG", "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            //这里表示唤起手淘异常
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Shown after the SDK call returns. 3000 ms later, message 0 replaces it with the tip
        // dialog, unless dismissProgressDialog has already removed that message.
        showProgressDialog(10000);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    private void openTaoBaoDetails(BaseData baseData) throws Exception {
        // Opens the item detail page by id through the "detail" biz code. Unlike the URL path, it
        // sets no client type, back URL or failure mode.
        AlibcDetailPage detailPage = new AlibcDetailPage(baseData.getId());
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Native);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.unionId = Constant.UNIONID;
        taokeParams.adzoneid = Constant.ADZONEID;
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", Constant.TAOKE_APPKEY);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcTrade.openByBizCode((Activity) context, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail", showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("TAG", "open detail page success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("TAG", "code=" + code + ", msg=" + msg);
                if (code == -1) {
                    Toast.makeText(context, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Uses a delay argument of 30000 instead of 10000. The same message at 3000 ms then
        // replaces it with the 27000 tip dialog.
        showProgressDialog(30000);
        handler.sendEmptyMessageDelayed(0, 3000);
    }


    /**
     * The login dialog needs an Activity. With any other context the cast fails, the error is
     * uploaded, and the callback never runs.
     */
    public void openLogin(LoginDialog.LoginStatusCallback callback) {
        try {
            new LoginDialog.Builder((Activity) context)
                    .setStatusCallback(callback).show();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    public void openBrowserAct(String url) {
        openBrowserAct("", false, url);
    }

    public void openBrowserAct(boolean isXcx, String url) {
        openBrowserAct("", isXcx, url);
    }

    /**
     * title defaults to "" in the shorter overloads. isXcx is sent as EXTRA_FULL_SCREEN.
     */
    public void openBrowserAct(String title, boolean isXcx, String url) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, JLongBrowserActivity.class);
            intent.putExtra("EXTRA_URL", url);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_FULL_SCREEN", isXcx);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The animation override runs after startActivity. With a non-Activity context the
            // cast fails there, after the page has already opened, and the error is uploaded.
            if (isXcx) {
                ((Activity) context).overridePendingTransition(R.anim.dialog_act_in, R.anim.dialog_act_base_out);
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    private void openGoodsListAct(String clickType, String clickValue) throws Exception {
        Intent intent = new Intent(context, GoodsClassifyActivity.class);
        intent.putExtra("EXTRA_CLICK_TYPE", clickType);
        intent.putExtra("EXTRA_CLICK_VALUE", clickValue);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same screen as openGoodsListAct. EXTRA_ACT_TYPE true and EXTRA_TID mark this variant for
     * GoodsClassifyActivity.
     */
    private void openNewGoodsListAct(String clickType, String clickValue, String attr) throws Exception {
        Intent intent = new Intent(context, GoodsClassifyActivity.class);
        intent.putExtra("EXTRA_ACT_TYPE", true);
        intent.putExtra("EXTRA_CLICK_TYPE", clickType);
        intent.putExtra("EXTRA_CLICK_VALUE", clickValue);
        intent.putExtra("EXTRA_TID", attr);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void openDynamicAct() throws Exception {
        Intent intent = new Intent(context, DynamicActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The install listener starts the APK download. Both version branches end in downloadNV,
     * because checkCanInstallApk forwards to it.
     */
    private void openUpdateDialog(final BaseData baseData) {
        new UpdateApkDialog.Builder().setContext(context)
                .setInfo(baseData.getUpdateInfo())
                .setInstallListener(v -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        checkCanInstallApk(baseData.getUpdateInfo());
                    } else {
                        downloadNV(baseData.getUpdateInfo());
                    }
                })
                .show();
    }

    /**
     * Here button 1 confirms and clears all caches through FileUtils, and button 2 cancels. The
     * dialogs elsewhere in this class place cancel first.
     */
    private void showClearCacheDialog() {
        new DialogWhiteBGinCenter.Builder(context).setTitle(R.string.clear_cache).setContentText(R.string.clear_cache_tip_1)
                .setButton1Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtils.cleanAllCache(context);
                        ToastHelper.showTipNormal(context, R.string.clear_cache_success);
                    }
                }).setButton2Text(R.string.cancel, null)
                .showDialog();
    }

    /**
     * Guard shared by the three image-viewer methods. While it is true, further open requests are
     * ignored.
     */
    private boolean isOpen;

    /**
     * Opens the viewer on a single extraUrl. A second tap within 300 ms is dropped: for example,
     * taps at 0 ms and 120 ms open one viewer, and the guard resets at about 300 ms.
     */
    public void openImageAct(BaseData baseData) {
        if (!isOpen) {
            isOpen = true;
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("EXTRA_URL", baseData.getExtraUrl());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.pic_in, R.anim.no_anim);

            // The reset runs on a Timer thread, not the main thread, and a new Timer is created
            // for every open.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isOpen = false;
                }
            }, 300);
        }
    }

    public void openImageDataAct(ArrayList<BaseData> list, String startStr, boolean showDownloadBtn) {
        openImageDataAct(list, startStr, showDownloadBtn, false);
    }

    /**
     * list is sent as EXTRA_URL_LIST with startStr as the initial URL. showDownloadBtn goes under
     * the EXTRA_HIDE_SEND key, and needRequest under EXTRA_NEED_POST.
     */
    public void openImageDataAct(ArrayList<BaseData> list, String startStr, boolean showDownloadBtn, boolean needRequest) {
        try {
            if (!isOpen) {
                isOpen = true;
                Intent intent = new Intent(context, ShowImageActivity.class);
                intent.putExtra("EXTRA_URL", startStr);
                intent.putExtra("EXTRA_HIDE_SEND", showDownloadBtn);
                intent.putExtra("EXTRA_NEED_POST", needRequest);
                intent.putExtra("EXTRA_URL_LIST", list);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.pic_in, R.anim.no_anim);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isOpen = false;
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes plain URL strings and wraps each one in a BaseData, so the viewer receives the same
     * EXTRA_URL_LIST type that openImageDataAct sends.
     */
    public void openImageAct(final ArrayList<String> letterList, String url, boolean showDownload) {
        try {
            if (!isOpen) {
                isOpen = true;
                Intent intent = new Intent(context, ShowImageActivity.class);
                intent.putExtra("EXTRA_URL", url);
                intent.putExtra("EXTRA_HIDE_SEND", showDownload);
                ArrayList<BaseData> list = new ArrayList<>();
                for (String str : letterList) {
                    BaseData baseData = new BaseData();
                    baseData.setExtraUrl(str);
                    list.add(baseData);
                }
                intent.putExtra("EXTRA_URL_LIST", list);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.pic_in, R.anim.no_anim);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isOpen = false;
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-item video list from click_value and opens it in single mode. The item has id
     * "-100" and is flagged empty, with click_value as its video content.
     */
    private void openVideoAct(BaseData baseData) {
        Intent intent = new Intent(context, ShowVideoListActivity.class);
        List<DisDetailsResp.DisDetails> list = new ArrayList<>();
        DisDetailsResp.DisDetails details = new DisDetailsResp.DisDetails();
        details.setId("-100");
        details.setEmpty(true);
        details.setVideo_content(baseData.getClick_value());
        list.add(details);
        intent.putExtra("EXTRA_SINGLE", true);
        intent.putExtra("EXTRA_VIDEO_LIST", (Serializable) list);
        context.startActivity(intent);
    }

    /**
     * True only while a progress dialog exists and is showing. Any error reads as false.
     */
    public boolean isLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return true;
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
        return false;
    }

    /**
     * All the showProgressDialog overloads lazily create one shared dialog, and only when the
     * context is an Activity. cancelAble applies only at creation: a later call with a different
     * value reuses the first dialog unchanged.
     */
    public void showProgressDialog(boolean cancelAble, String msg, long delayMillis) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(cancelAble, (Activity) context);
                }
                // The message-based overloads leave a dialog that is already showing as it is, so
                // its text is not updated.
                if (!progressDialog.isShowing()) {
                    progressDialog.show(msg, delayMillis);
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog(boolean cancelAble, String msg) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(cancelAble, (Activity) context);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show(msg);
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog(String msg, long delayMillis) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(false, (Activity) context);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show(msg, delayMillis);
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog(boolean cancelAble, long delayMillis) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(cancelAble, (Activity) context);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show(delayMillis);
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog(String msg) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(false, (Activity) context);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show(msg);
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    /**
     * Unlike the message overloads, the no-message ones dismiss a showing dialog and show it
     * again.
     */
    public void showProgressDialog(boolean cancelAble) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(cancelAble, (Activity) context);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog(long delayMillis) {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(false, (Activity) context);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show(delayMillis);
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    public void showProgressDialog() {
        if (context instanceof Activity) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(false, (Activity) context);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.show();
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
    }

    /**
     * Does nothing for a non-Activity context, since no dialog can exist then. A dialog that is
     * not showing is also left alone.
     */
    public void dismissProgressDialog() {
        if (!(context instanceof Activity)) return;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Cancels the pending 3-second swap so a dismissed trade-page dialog is not
                // brought back as a tip dialog.
                handler.removeMessages(0);
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * Chooses the chat route. A QQ customer-service entry opens QQ directly. Otherwise chat needs
     * a token, a valid server session, user info and a chat login, each checked in that order.
     */
    public void openChatAct(final CustomSev customSev) {
        if (customSev.isOpenQQ()) {
            openQQ(customSev);
        } else if (TextUtils.isEmpty(JLongApp.getToken())) {
            openLogin(new LoginDialog.LoginStatusCallback() {
                @Override
                public void onLoginSuccess() {
                    ToastHelper.showTipNormal(context, R.string.login_success);
                    openChatAct(customSev);
                }
            });
        } else {
            // Stays up through the token check, user info fetch and chat login. Each later success
            // or failure path dismisses it.
            showProgressDialog(20000);
            new PublicPresenter(new PublicContract.View() {
                @Override
                public void checkTokenSuccess(TokenResp.HxBean hxBean) {
                    // A valid token continues to user info and chat login. On failure the dialog
                    // is dismissed, and either a login that retries the whole flow or a network
                    // toast follows.
                    openChatActForToken(customSev);
                }

                @Override
                public void checkTokenFailed(boolean isNet) {
                    dismissProgressDialog();
                    if (!isNet) {
                        ToastHelper.showTipNormal(context, R.string.login_exception2);
                        openLogin(new LoginDialog.LoginStatusCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ToastHelper.showTipNormal(context, R.string.login_success);
                                openChatAct(customSev);
                            }
                        });
                    } else {
                        ToastHelper.showTipNormal(context, R.string.network_exception);
                    }
                }
            }).checkToken();
        }
    }

    /**
     * Each pass either fetches missing user info, logs into chat, switches chat accounts, or opens
     * the chat screen once the chat user matches hx_user.
     */
    private void openChatActForToken(final CustomSev customSev) {
        if (JLongApp.getUserInfo() == null) {
            new MinePresenter(new MineContract.GetUserView() {
                @Override
                public void returnUserInfo() {
                    // A fetch that still leaves no user info is treated as an expired login.
                    if (JLongApp.getUserInfo() == null) {
                        dismissProgressDialog();
                        ToastHelper.showTipNormal(context, R.string.login_exception2);
                        openLogin(new LoginDialog.LoginStatusCallback() {
                            @Override
                            public void onLoginSuccess() {
                                ToastHelper.showTipNormal(context, R.string.login_success);
                                openChatAct(customSev);
                            }
                        });
                    } else {
                        // Recursing now takes the else branch because user info is set. The
                        // UPDATE_USER event tells observers that the user info was refreshed.
                        openChatActForToken(customSev);
                        LiveEventBus.get().with(LiveEventKeys.UPDATE_USER).postValue(new UpdateUserEvent(true));
                    }
                }
            }).requestUserInfo();
        } else {
            // current is read only for the log line below.
            String current = JLongApp.getHXUser();
            String client = ChatClient.getInstance().currentUserName();
            JLongLogs.e("--current : " + current + ", client : " + client);
            if (!ChatHelper.isLoggedInBefore()) {
                loginChat(customSev);
            } else {
                // A chat session left by a different account is logged out, and then the current
                // user logs in.
                if (!JLongApp.getUserInfo().getHx_user().equals(client)) {
                    logoutChat(customSev);
                } else {
                    dismissProgressDialog();
                    gotoChatAct(customSev);
                }
            }
        }
    }

    private void logoutChat(CustomSev customSev) {
        // On logout success it logs in as the current user. On error the progress dialog is
        // dismissed and an account error toast appears.
        ChatHelper.getInstance().logoutChat(new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                loginChat(customSev);
            }

            @Override
            public void onError(int i, String s) {
                dismissProgressDialog();
                ToastHelper.showTipNormal(context, R.string.account_exception);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    private void loginChat(CustomSev customSev) {
        // Logs in with hx_user and hx_password from the cached user info. Only after success is
        // the chat screen opened.
        ChatHelper.getInstance().loginChat(JLongApp.getUserInfo().getHx_user(), JLongApp.getUserInfo().getHx_password(), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                gotoChatAct(customSev);
            }

            @Override
            public void onError(int i, String s) {
                dismissProgressDialog();
                ToastHelper.showTipNormal(context, R.string.account_exception);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    private void gotoChatAct(CustomSev customSev) {
        Intent intent = null;
        try {
            // The agent is scheduled by the customer-service email, and the nickname becomes the
            // chat title. The visitor info comes from ChatHelper.
            intent = new IntentBuilder(context).setTargetClass(ChatActivity.class)
                    .setVisitorInfo(ChatHelper.createVisitorInfo()).setServiceIMNumber(Constant.CHAT_IM)
                    .setScheduleAgent(ContentFactory.createAgentIdentityInfo(customSev.getEmail()))
                    .setTitleName(customSev.getNickname()).build();
            context.startActivity(intent);
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    private void openQQ(CustomSev customSev) {
        try {
            // Any one of the three QQ package names counts as installed.
            if (!MyUtils.isInstall(context, "com.tencent.mobileqq") && !MyUtils.isInstall(context, "com.tencent.mobileqqi") && !MyUtils.isInstall(context, "com.tencent.minihd.qq")) {
                ToastHelper.showTipNormal(context, context.getString(R.string.please_install_qq));
            } else {
                Intent intent = null;
                try {
                    // The qq number is appended as the uin of the chat URI. NEW_TASK lets this
                    // work from a non-Activity context.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + customSev.getQq();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    JLongLogs.uploadError(e);
                }
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * Opens an empty search with a fade-in. This overload requires an Activity context for the
     * animation.
     */
    public void openSearchAct() {
        context.startActivity(new Intent(context, SearchAndResultActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.no_anim);
    }

    /**
     * Opens search pre-filled through EXTRA_KEY, with the default transition.
     */
    public void openSearchAct(String key) {
        Intent intent = new Intent(context, SearchAndResultActivity.class);
        intent.putExtra("EXTRA_KEY", key);
        context.startActivity(intent);
    }

    //版本更新
    public String mApkFileUrl = "", new_version = "";

    /**
     * isno is called by chech_new_version when the server says no update is available.
     */
    public interface Check_version_callback {
        void isno();
    }

    /**
     * Hands the download URL to DownloadApkService as intent data and returns at once, showing a
     * toast. The service does the download.
     */
    public void downloadNV(final UpdateInfo info) {
        Intent intent = new Intent(context, DownloadApkService.class);
        intent.setData(Uri.parse(info.getApp_downurl()));
        context.startService(intent);
        ToastHelper.showTipNormal(context, "开始下载新版APP，请稍候...");
    }

    /**
     * Currently the same as downloadNV. openUpdateDialog routes Android O and later through here.
     */
    public void checkCanInstallApk(UpdateInfo info) {
        downloadNV(info);
    }

    /**
     * Without user info it only offers login. A successful login shows a toast and does not open
     * the profile page afterwards.
     */
    public void openUserInfo() {
        if (JLongApp.getUserInfo() != null) {
            context.startActivity(new Intent(context, PersonalActivity.class));
        } else {
            OpenActHelper.getInstance(context).openLogin(new LoginDialog.LoginStatusCallback() {
                @Override
                public void onLoginSuccess() {
                    ToastHelper.showTipNormal(context, R.string.login_success);
                }
            });
        }
    }

    /**
     * Opens the video list for one id passed as EXTRA_ID.
     */
    public void goToVideoPlayer(View v, String tvId) {
        Intent intent = new Intent(context, ShowVideoListActivity.class);
        intent.putExtra("EXTRA_ID", tvId);
        context.startActivity(intent);
    }

    public void showStepGoodsView() {
        new BrowsingHistoryDialog.Builder((Activity) context).showDialog(true);
    }

    /**
     * Picks the closest settings screen the running Android version offers. Any failure is
     * uploaded and a toast tells the user.
     */
    public void openPushConfig() {
        try {
            // Level 21 and above use the app notification settings action, with the package name
            // and uid as extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                //这种方案适用于 API 21, 但不适用于 API 19
                intent.putExtra("app_package", AppUtils.getPackageName(context));
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + AppUtils.getPackageName(context)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                //4.4 以下没有从 app 跳转到应用通知设置页面的 API，需要先跳转到设置 ->> 选择 APP ->> 跳转应用设置详情页面，然后再转自己应用的通知
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            ToastHelper.showTipNormal(context, R.string.open_notify_setting_fail);
        }
    }

    /**
     * Requires a BaseActivity context. A null version name sends no request and calls neither the
     * update manager nor the callback.
     */
    public void chech_new_version(boolean b, final Check_version_callback check_version_callback) {

        //APP 有木有新版本
        if (((BaseActivity) context).getVersionName() != null) {
            // The version name is appended to update_new_version_url, so the server decides from
            // the current version.
            BaseModelImplApp.getInstance().gethtml(
                    Constant.update_new_version_url + ((BaseActivity) context).getVersionName(),
                    new BaseModelImpl.GetHtmlCallBack() {
                        @Override
                        public void onNext(String resultStr) {
                            // The body is parsed into ChackAppBean with Gson.
                            Gson mgson = new Gson();
                            ChackAppBean mChackAppBean = mgson.fromJson(resultStr, new TypeToken<ChackAppBean>() {
                            }.getType());
                            Long last = (Long) SharedPreferencesHelper.getInstance(context,
                                    "APP").getSharedPreference("update_show_msg", 0L);
                            // Only the exact, case-sensitive string "Yes" triggers an update. Any
                            // other value calls isno.
                            if (mChackAppBean.getUpdate().equals("Yes")) {
                                new_version = mChackAppBean.getNew_version();
                                mApkFileUrl = mChackAppBean.getApk_file_url();

                                String msgUpdate = Constant.update_new_version_url + ((BaseActivity) context).getVersionName();
                                // UpdateAppManager fetches the same URL again through
                                // UpdateAppHttpUtil and drives the update UI in the theme color.
                                // Its exceptions are only printed.
                                UpdateAppManager manager = new UpdateAppManager.Builder().setThemeColor(context.getResources().getColor(R.color.theme_color)).setActivity(((BaseActivity) context)).setUpdateUrl(msgUpdate).handleException(new ExceptionHandler() {
                                    @Override
                                    public void onException(Exception e) {
                                        e.printStackTrace();
                                    }
                                }).setHttpManager(new UpdateAppHttpUtil()).build();
                                manager.update();
                                // Records when the update prompt was shown, under update_show_msg
                                // in the "APP" preferences.
                                SharedPreferencesHelper.getInstance(context, "APP").put("update_show_msg", System.currentTimeMillis());
                            } else {
                                check_version_callback.isno();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        // Request failures are ignored, so the callback is not told about them.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }
            );
        }
    }

    /**
     * Reports whether packageName is installed. PackageManager throws NameNotFoundException for a
     * missing package, which maps to false.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, 16384);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}

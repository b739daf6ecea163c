/*
 * Shows one product's details: it reads a click type and value from the launching intent, asks
 * GoodsDetailsPresenter for the goods, then fills a header view, a picture list or fallback web
 * page, the price buttons and an optional tip dialog from the reply. Most click handlers check the
 * loaded goods in goodsDetails before acting. collectId records whether the item is in the user's
 * collection and is kept current by CollectPresenter's callbacks. Scrolling fades the title bar in
 * over the first screen-width of travel. Goods flagged as a timed sale swap the price buttons for
 * a countdown or a single buy button, depending on the sale's status.
 */
package com.miriro.jlongwork.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.db.CalendarEventDao;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.mvp.contract.GoodsDetailsContract;
import com.miriro.jlongwork.mvp.presenter.CollectPresenter;
import com.miriro.jlongwork.mvp.presenter.GoodsDetailsPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.ImageListAdapter;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.TipDialog;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements both presenter view contracts, so GoodsDetailsPresenter and CollectPresenter each
 * report their results back through methods of this activity.
 */
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsContract.View, CollectContract.ControlView {

    /**
     * Intent key for the click value; activityCreated finishes the screen at once when this value
     * is missing or empty.
     */
    public static final String EXTRA_CLICK_VALUE = "EXTRA_CLICK_VALUE";
    /**
     * Intent key for the click type; the code here tells the types "item" and "item_url" apart.
     */
    public static final String EXTRA_CLICK_TYPE = "EXTRA_CLICK_TYPE";
    /**
     * Intent key for an optional GoodsExtraData; when present, its prices take the place of the
     * goods' own prices.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    private GoodsDetailsPresenter presenter;
    private CollectPresenter collectPresenter;

    /**
     * Purchase link value taken from the goods reply; set to "" when the reply carries no url, and
     * passed as the click value whenever a purchase is opened.
     */
    private String pid;
    private String postType;
    private String postValue;
    /**
     * Empty means the item is not collected; a non-empty id means it is, and clickCollection then
     * deletes instead of adding.
     */
    private String collectId = "";

    private GoodsDetails goodsDetails;

    private GoodsDetailsView headerV;
    private ImageListAdapter imageListAdapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.include_title)
    LinearLayout includeTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.line_title)
    View lineTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_correct)
    ImageView ivCorrect;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView rvImg;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.rl_money_1)
    RelativeLayout rlMoney1;
    @BindView(R.id.tv_money_str_1)
    TextView tvMoneyStr1;
    @BindView(R.id.tv_money_1)
    TextView tvMoney1;
    @BindView(R.id.rl_money_2)
    RelativeLayout rlMoney2;
    @BindView(R.id.tv_money_2)
    TextView tvMoney2;
    @BindView(R.id.rl_ms_alarm)
    RelativeLayout rlMsAlarm;
    @BindView(R.id.dsjtime)
    TextView dsjtime;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Screen width in pixels, used as the scroll distance over which the title bar fades fully in.
     */
    private int screenW;

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Calendar event DAO, fetched during activityCreated.
     */
    CalendarEventDao dao;

    @Override
    protected void activityCreated() {

        // postValue must be read and checked before any presenter is built, because every later
        // request depends on it.
        postValue = getIntent().getStringExtra(EXTRA_CLICK_VALUE);
        postType = getIntent().getStringExtra(EXTRA_CLICK_TYPE);
        extraData = (GoodsExtraData) getIntent().getSerializableExtra(EXTRA_DATA);

        if (postValue == null || TextUtils.isEmpty(postValue)) {
            finish();
            return;
        }

        // Setup runs only after postValue has passed the check, so a screen that finishes early
        // never builds presenters or views.
        dao = JLongApp.getInstances().getDaoSession().getCalendarEventDao();

        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
        screenW = JLongApp.getScreenW(mActivity);
        presenter = new GoodsDetailsPresenter(this);
        collectPresenter = new CollectPresenter(this);
        initView();
        // The progress dialog opened here is closed by returnGoodsFailed, by returnGoods when
        // nobody is logged in, or by returnCollectId once the collection check answers.
        OpenActHelper.getInstance(mActivity).showProgressDialog();
        presenter.getGoodsDetails(postType, postValue);
    }

    /**
     * Returns how far the list has scrolled, capped at screenW. Once the first visible item is
     * past position 0, the answer is simply screenW. At position 0 the result is minus the top of
     * the first child: a child top of -300 gives 300. With no items, the position is -1 and the
     * view is null, so the result is 0.
     */
    public int getScrollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position > 0) {
            return screenW;
        }

        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView == null ? 0 : firstVisiableChildView.getHeight();
        int scrollY = position * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop());

        // Capping at screenW keeps titleAnim's ratios at or below 1.
        return scrollY > screenW ? screenW : scrollY;
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        // The layout manager must be attached here, because getScrollYDistance reads it on every
        // scroll event.
        rvImg.setLayoutM(layoutManager);

        rvImg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                titleAnim(dy);
            }
        });

        imageListAdapter = new ImageListAdapter(mActivity);

        // The header view is passed to the image adapter or the web view adapter later, in
        // fillGoodsImgsV.
        headerV = new GoodsDetailsView(this, includeTitle.getHeight());
    }

    /**
     * Maps the scroll distance onto the title bar's look. With screenW 1080 and distance 270, the
     * background alpha is 270/1080*255 = 63 and the title and its line sit at 0.25. The back and
     * share icons use the transparent images at 1 - 270/540 = 0.5. At 810 they switch to the gray
     * images at 810/540 - 1 = 0.5, so the icons fade out and then fade back in with the new
     * images.
     */
    private void titleAnim(int dy) {
        int scrollDis = getScrollYDistance();
        if (scrollDis < screenW) {
            float id = (scrollDis / (float) screenW) * 255;
            float alpha = id > 255f ? 255f : id;

            includeTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            lineTitle.setAlpha(((float) scrollDis / (float) screenW));
            tvTitle.setAlpha(((float) scrollDis / (float) screenW));
            if (((float) scrollDis) <= ((float) screenW / 2)) {
                float temp = 1 - ((float) scrollDis) / ((float) screenW / 2);
                ivBack.setAlpha(temp);
                ivCorrect.setAlpha(temp);
                ivBack.setImageResource(R.mipmap.ic_back_trans);
                ivCorrect.setImageResource(R.mipmap.ic_share_trans);
            } else {
                float temp = (((float) scrollDis) / ((float) screenW / 2) - 1);
                ivBack.setAlpha(temp);
                ivCorrect.setAlpha(temp);
                ivBack.setImageResource(R.mipmap.ic_back_gray);
                ivCorrect.setImageResource(R.mipmap.ic_share_gray);
            }

            // Within the first screen-width the back-to-top button is hidden with its hide
            // animation.
            if (mImageViewReBackTop.getVisibility() == View.VISIBLE) {
                mImageViewReBackTop.startAnimation(mHiddenAction);
                mImageViewReBackTop.setVisibility(View.GONE);
            }
        } else {
            // Past one screen-width the fully opaque state is applied only once, using the line's
            // alpha as a marker, so views are not reset on every scroll event.
            if (lineTitle.getAlpha() != 1) {
                includeTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                lineTitle.setAlpha(1f);
                tvTitle.setAlpha(1f);
                ivBack.setAlpha(1f);
                ivCorrect.setAlpha(1f);
                ivBack.setImageResource(R.mipmap.ic_back_gray);
                ivCorrect.setImageResource(R.mipmap.ic_share_gray);
            }

            // The back-to-top button appears only while scrolling down (dy > 0) and only when it
            // is currently hidden.
            if (dy > 0 && mImageViewReBackTop.getVisibility() == View.GONE) {
                mImageViewReBackTop.startAnimation(mShowAction);
                mImageViewReBackTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The first onResume happens right after activityCreated has already started a load, so it is
     * skipped.
     */
    boolean isFirstOpen = true;

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes a stale progress dialog is closed. If no goods arrived, perhaps because
        // onStop unsubscribed the presenter mid-request, the load is started again.
        if (isFirstOpen) {
            isFirstOpen = false;
        } else {
            OpenActHelper.getInstance(mActivity).dismissProgressDialog();
            if (goodsDetails == null) {
                OpenActHelper.getInstance(mActivity).showProgressDialog();
                presenter.getGoodsDetails(postType, postValue);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unSubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the sale countdown stops onTick and onFinish from touching views after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void returnGoods(GoodsDetails goods, String url) {
        goodsDetails = goods;
        goods.setExtraData(extraData);

        if (!goodsDetails.getIs_hd_ms().equals("1")) {
            presenter.getTuiJian(postType, postValue);
        }
        // The reminder flag turns true only when some event in HomeMainFragment.reminderList has a
        // bean id equal to the item id as a string.
        goodsDetails.setReminder(false);
        for (CalendarEvent event : HomeMainFragment.reminderList) {
            if (event.getBeanId().equals("" + goodsDetails.getItemId())) {
                goodsDetails.setReminder(true);
                break;
            }
        }
        pid = url == null ? "" : url;

        // With a login token present, the progress dialog stays open until returnCollectId; the
        // empty message means that call shows no toast.
        if (JLongApp.getToken() != null && !TextUtils.isEmpty(JLongApp.getToken())) {
            // For the click type "item" no click value is sent with the check; for other types
            // postValue is sent.
            collectPresenter.checkCollect("" + goodsDetails.getItemId(), postType.equals("item") ? "" : postValue, "");
        } else {
            OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        }

        fillGoodsView(goodsDetails);
        initContentView();
        initBottomControlV();
        // The tip dialog is shown only when the special id is "0" and the reply carries a message.
        // Its close code says what happens: "0" leaves the dialog open, "1" dismisses it, and "2"
        // dismisses it and also ends the screen when the dismiss fires.
        if ("0".equals(goodsDetails.getIs_special_id()) && goodsDetails.getShowmsg() != null) {
            dialog = new TipDialog.Builder(mActivity)
                    .setTitle(goodsDetails.getShowmsg().getMsg_title())
                    .setMessage(goodsDetails.getShowmsg().getMsg_text())
                    .setOperation(goodsDetails.getShowmsg().getMsg_btn_text())
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            switch (goodsDetails.getShowmsg().getMsg_btn_click().getMsg_click_close()) {
                                case "0":
                                    break;
                                case "1":
                                    break;
                                case "2":
                                    // Ending the screen is posted 100 ms later rather than run
                                    // from inside the dismiss callback.
                                    tvMoney1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finishActivity();
                                        }
                                    }, 100);
                                    break;
                            }
                        }
                    })
                    .setCloseClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (goodsDetails.getShowmsg().getMsg_btn_click().getMsg_click_close()) {
                                case "0":
                                    break;
                                case "1":
                                    // This dismisses the dialog field, not the listener's
                                    // parameter.
                                    dialog.dismiss();
                                    break;
                                case "2":
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .setOperationClick(new TipDialog.OperationClickListener() {
                        @Override
                        public boolean onClick(View v) {
                            // For tb_special, the target opens directly when Taobao is not
                            // installed or the user is already logged in, and the screen then
                            // finishes. Otherwise the Taobao login runs first and the screen stays
                            // open to receive its result.
                            if ("tb_special".equals(goodsDetails.getShowmsg().getMsg_btn_click().getClick_type())) {
                                if (!MyUtils.isInstall(mActivity, "com.taobao.taobao")) {
                                    OpenActHelper.getInstance(mActivity).openAct(goodsDetails.getShowmsg().getMsg_btn_click());
                                } else {
                                    if (AlibcLogin.getInstance().isLogin()) {
                                        OpenActHelper.getInstance(mActivity).openAct(goodsDetails.getShowmsg().getMsg_btn_click());
                                    } else {
                                        login();
                                        return false;
                                    }
                                }
                                finish();
                                return false;
                            } else {
                                OpenActHelper.getInstance(mActivity).openAct(goodsDetails.getShowmsg().getMsg_btn_click());
                            }

                            // For a login target the dialog is left open whatever the close code
                            // says.
                            if ("goto_login".equals(goodsDetails.getShowmsg().getMsg_btn_click().getClick_type())) {
                                return false;
                            }

                            switch (goodsDetails.getShowmsg().getMsg_btn_click().getMsg_click_close()) {
                                case "0":
                                    break;
                                case "1":
                                    dialog.dismiss();
                                    break;
                                case "2":
                                    dialog.dismiss();
                                    break;
                            }
                            return false;
                        }
                    }).build(true);
            dialog.showDialog();
        }
    }

    private void initContentView() {
        if (goodsDetails.getIs_hd_ms().equals("1")) {
            ivCorrect.setVisibility(View.INVISIBLE);
        }
    }

    TipDialog dialog;

    /**
     * Runs the AlibcLogin login. On success it saves the session's top access token through
     * JLongApp and opens the dialog's target. Success and failure both then apply the dialog's
     * close code. It reads the dialog and showmsg fields, so it must only be called while that
     * dialog exists.
     */
    public void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                Log.i("TAG", "获取淘宝用户信息: " + alibcLogin.getSession());
                JLongApp.putTBAccessToken(alibcLogin.getSession().topAccessToken);
                Toast.makeText(mActivity, "登录成功 ", Toast.LENGTH_LONG).show();
                OpenActHelper.getInstance(mActivity).openAct(goodsDetails.getShowmsg().getMsg_btn_click());
                switch (goodsDetails.getShowmsg().getMsg_btn_click().getMsg_click_close()) {
                    case "0":
                        break;
                    case "1":
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败
                Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                switch (goodsDetails.getShowmsg().getMsg_btn_click().getMsg_click_close()) {
                    case "0":
                        break;
                    case "1":
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results from screens the auth library starts back to its CallbackContext, which
        // is where showLogin's callbacks come from.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes the bottom bar only for timed-sale goods; other goods keep the layout as it is.
     */
    private void initBottomControlV() {
        if (goodsDetails.getIs_hd_ms().equals("1")) {
            switch (goodsDetails.getHd_ms_list().getStatus()) {
                case "未开始":
                    rlMsAlarm.setVisibility(View.VISIBLE);
                    rlMoney2.setVisibility(View.GONE);
                    rlMoney1.setVisibility(View.GONE);
                    findViewById(R.id.tv_home).setVisibility(View.GONE);
                    findViewById(R.id.tv_history).setVisibility(View.GONE);

                    findViewById(R.id.tv_collection).setVisibility(View.GONE);
                    // The countdown length is the sale start minus the server's current time. A
                    // start of 1,000,000 and a current time of 940,000 give 60,000 ms, with the
                    // label updated about every 100 ms. A start at or before the current time
                    // makes CountDownTimer call onFinish at once.
                    Long aLong = goodsDetails.getBegin_millisecond() - goodsDetails.getCurrent_millisecond();
                    timer = new CountDownTimer(aLong, 100) {

                        @Override
                        public void onTick(long l) {
                            dsjtime.setText("活动倒计时：" + MyUtils.formatTime(l));
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the status is set to the in-progress value
                            // so clickTvBuy will accept a purchase, and the bar switches to the
                            // buy button.
                            goodsDetails.getHd_ms_list().setStatus("进行中");
                            can_gotobuy();
                        }
                    }.start();
                    break;
                case "进行中":
                    can_gotobuy();

                    break;
                case "结束":
                case "失效":
                    // Ended or invalid sales show the buy button greyed with the sold-out text,
                    // and all other controls are hidden; clickTvBuy ignores taps for these
                    // statuses.
                    TextView viewById = findViewById(R.id.tv_buy);
                    viewById.setVisibility(View.VISIBLE);
                    viewById.setText("抢光了");
                    viewById.setBackgroundResource(R.color.gray_8a);
                    rlMsAlarm.setVisibility(View.GONE);
                    rlMoney1.setVisibility(View.GONE);
                    rlMoney2.setVisibility(View.GONE);
                    findViewById(R.id.tv_home).setVisibility(View.GONE);
                    findViewById(R.id.tv_history).setVisibility(View.GONE);
                    findViewById(R.id.tv_collection).setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Leaves only the buy button visible; it is shared by the in-progress status and by the
     * countdown's end.
     */
    private void can_gotobuy() {
        findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
        rlMsAlarm.setVisibility(View.GONE);
        rlMoney1.setVisibility(View.GONE);
        rlMoney2.setVisibility(View.GONE);
        findViewById(R.id.tv_home).setVisibility(View.GONE);
        findViewById(R.id.tv_history).setVisibility(View.GONE);
        findViewById(R.id.tv_collection).setVisibility(View.GONE);
    }

    public CountDownTimer timer;

    private GoodsExtraData extraData;


    @Override
    public void returnTJGoods(List<Goods> goodsList) {
        // Taps on any recommended item open the similar-goods list, the same as the tv_of_similar
        // button.
        headerV.setSimilarGoods(goodsList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSimilar(view);
            }
        });
    }

    /**
     * The first button shows the old price under a no-coupon label and the second shows the
     * current price. Both come from GoodsExtraData when the intent supplied one, otherwise from
     * the goods.
     */
    private void fillGoodsView(GoodsDetails goods) {
        headerV.fillGoodsView(goods);

        fillGoodsImgsV(goods);

        tvMoneyStr1.setText(R.string.no_coupon_redemption);
        // The old price is concatenated with "" to turn it into text.
        tvMoney1.setText(goodsDetails.getExtraData() == null ? goodsDetails.getPrice_old() + "" : goodsDetails.getExtraData().getPrice_old());

        rlMoney1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.btn_red_left));
        rlMoney2.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.btn_red_right));

        tvMoney2.setText(goodsDetails.getExtraData() == null ? goodsDetails.getPrice() : goodsDetails.getExtraData().getPrice());


    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Uses the image list when the goods have description pictures; with a null or empty list it
     * falls back to a web page. In both paths the header view must be given to the adapter before
     * the adapter is attached.
     */
    private void fillGoodsImgsV(GoodsDetails goods) {
        if (goods.getItem_desc() == null || goods.getItem_desc().isEmpty()) {
            addWebV();
        } else {
            imageListAdapter.setHeadViews(headerV);
            rvImg.setAdapter(imageListAdapter);
            imageListAdapter.setPathList(0, goods.getItem_desc());
        }
    }

    /**
     * Loads the goods' description URL in an inflated WebView, sending the app's suid and device
     * token as extra headers, and places the WebView after the header in the list adapter.
     */
    private void addWebV() {
        WebView webView = (WebView) LayoutInflater.from(mActivity).inflate(R.layout.layout_webview_goods, null);
        initWebView(webView);

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("suid", JLongApp.SUID);
        extraHeaders.put("device-tokens", JLongApp.UM_DEVICE_TOKENS);
        webView.loadUrl(goodsDetails.getTmallDescUrl(), extraHeaders);
        imageListAdapter.setHeadViews(headerV, webView);
        rvImg.setAdapter(imageListAdapter);
    }

    @Override
    public void returnGoodsFailed(boolean isFinish, String msg) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        ToastHelper.showTipNormal(mActivity, msg);
        if (!isFinish) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void returnCorrectResult(String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    public void returnMsRe(boolean isOK, String msg) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        ToastHelper.showTipNormal(mActivity, msg);
        if (isOK) {
            try {
                BaseData data = new BaseData();
                data.setClick_value(pid);
                data.setId(goodsDetails.getItemId() + "");
                data.setYouhuiurl(goodsDetails.getYouhuiurl());
                OpenActHelper.getInstance(mActivity).openTaoBao(data, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void returnDeleteResult(boolean isOK, String msg, String id) {
        dealCollectResult(isOK, msg);
    }

    @Override
    public void returnAddResult(boolean isOK, String msg) {
        dealCollectResult(isOK, msg);
    }

    /**
     * After a successful add or delete, the state is checked again with the result message, so
     * returnCollectId both shows the toast and sets the icon. On failure the dialog closes here
     * instead.
     */
    private void dealCollectResult(boolean isOK, String msg) {
        if (isOK) {
            collectPresenter.checkCollect("" + goodsDetails.getItemId(), postType.equals("item") ? "" : postValue, msg);
        } else {
            OpenActHelper.getInstance(mActivity).dismissProgressDialog();
            ToastHelper.showTipNormal(mActivity, msg);
        }
    }

    /**
     * An empty id selects the plain collection icon and any other id selects the highlighted one.
     */
    @Override
    public void returnCollectId(String id, String msg) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showTipNormal(mActivity, msg);
        }
        this.collectId = id;
        Drawable drawable = TextUtils.isEmpty(collectId) ? ContextCompat.getDrawable(mActivity, R.mipmap.ic_collection) : ContextCompat.getDrawable(mActivity, R.mipmap.ic_collection_light);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set to its
        // intrinsic size or the icon does not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvCollection.setCompoundDrawables(null, drawable, null, null);
    }

    @OnClick({R.id.iv_back})
    public void clickBack(View view) {
        finish();
    }

    /**
     * Opens the share screen with either the item id or the item URL, based on the click type;
     * other click types add neither extra.
     */
    @OnClick({R.id.iv_correct})
    public void clickCorrect(View view) {
        if (goodsDetails == null)
            return;

        Intent intent = new Intent(mActivity, GoodsShareActivity.class);

        switch (postType) {
            case "item":
                intent.putExtra("EXTRA_ITEM_URL", "");
                intent.putExtra("EXTRA_MSID", postValue);
                break;
            case "item_url":
                intent.putExtra("EXTRA_ITEM_URL", postValue);
                intent.putExtra("EXTRA_MSID", "");
                break;
        }

        startActivity(intent);
    }

    /**
     * Jumping to position 1 first means the smooth scroll to the top only animates one item's
     * distance; the 30 ms delay lets the jump be laid out first.
     */
    @OnClick(R.id.mImageViewReBackTop)
    public void clickTop(View view) {
        rvImg.scrollToPosition(1);

        rvImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvImg.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @OnClick(R.id.tv_of_similar)
    public void clickSimilar(View v) {
        if (goodsDetails != null) {
            Intent i = new Intent(mActivity, SimilarGoodsActivity.class);
            i.putExtra("EXTRA_CLICK_TYPE", postType);
            i.putExtra("EXTRA_CLICK_VALUE", postValue);
            mActivity.startActivity(i);
        }
    }

    @OnClick(R.id.tv_home)
    public void clickHome(View v) {
        Intent i = new Intent(mActivity, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @OnClick(R.id.tv_history)
    public void clickHistory(View v) {
        OpenActHelper.getInstance(mActivity).showStepGoodsView();
    }

    /**
     * Toggles the collection state. The progress dialog opened here is closed by returnCollectId
     * or by dealCollectResult on failure.
     */
    @OnClick(R.id.tv_collection)
    public void clickCollection(View v) {
        OpenActHelper.getInstance(mActivity).showProgressDialog();
        if (!TextUtils.isEmpty(collectId)) {
            collectPresenter.deleteCollection(collectId);
        } else {
            collectPresenter.collectGoods(postType, postValue);
        }
    }

    /**
     * The whole goods object goes into the intent, unlike clickCorrect, which passes only the id
     * or URL.
     */
    @OnClick(R.id.tv_share)
    public void clickShare(View v) {
        if (goodsDetails == null) {
            return;
        }
        Intent intent = new Intent(mActivity, GoodsShareActivity.class);

        intent.putExtra("EXTRA_DETAILS", goodsDetails);

        startActivity(intent);

    }

    @OnClick(R.id.rl_money_1)
    public void clickBuy1(View v) {
        if (goodsDetails == null)
            return;

        try {
            BaseData data = new BaseData();
            data.setClick_value(pid);
            data.setId(goodsDetails.getItemId() + "");
            data.setYouhuiurl(goodsDetails.getYouhuiurl());
            OpenActHelper.getInstance(mActivity).openTaoBao(data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tv_buy)
    public void clickTvBuy(View v) {
        switch (goodsDetails.getHd_ms_list().getStatus()) {
            case "未开始":

                break;
            case "进行中":
                OpenActHelper.getInstance(mActivity).showProgressDialog();
                presenter.partMSActivity("buy", goodsDetails.getHd_ms_list().getId());
                break;
            case "结束":
            case "失效":
                break;
        }
    }

    /**
     * For timed-sale goods this button acts as the sale buy button; for other goods it opens the
     * purchase directly, as the first price button does.
     */
    @OnClick(R.id.rl_money_2)
    public void clickBuy2(View v) {
        if (goodsDetails == null)
            return;

        if (goodsDetails.getIs_hd_ms().equals("1")) {
            clickTvBuy(v);
        } else {
            try {
                BaseData data = new BaseData();
                data.setClick_value(pid);
                data.setId(goodsDetails.getItemId() + "");
                data.setYouhuiurl(goodsDetails.getYouhuiurl());
                OpenActHelper.getInstance(mActivity).openTaoBao(data, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    WebViewClient detailWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    /**
     * Prepares the description WebView with JavaScript, DOM storage, an app cache in the app's
     * cache directory, wide-viewport fitting and UTF-8 text. It also allows cookies, including
     * third-party cookies on Lollipop and later, the first level with that setting.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        //设置支持缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(FileUtils.getCachePath(mActivity));

        webSettings.setDomStorageEnabled(true);

        //适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //允许读取本地文件
        webSettings.setAllowFileAccess(true);
        // File access stays on while file URLs are blocked from reaching other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //加载图像数据
        webSettings.setLoadsImagesAutomatically(true);

        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");

        //播放音频，多媒体需要用户手动？设置为false为可自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(detailWebViewClient);
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_goods_detail_2;
    }

    public class ClickCorrectListener implements View.OnClickListener {
        private int ms_status;

        ClickCorrectListener(int status) {
            this.ms_status = status;
        }

        @Override
        public void onClick(View v) {
            if (goodsDetails == null)
                return;
        }
    }
}

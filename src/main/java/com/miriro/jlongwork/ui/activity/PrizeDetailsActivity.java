/*
 * Shows the details of one prize draw and lets the user join it. activityCreated reads the product
 * id from the intent, sets up the views in initProduct, then asks YGPresenter for details. The
 * DetailsView callbacks bring the data back: returnDetails stores the product, fills the screen
 * through fillProduct, then requests the latest participants and, for joined products, the user's
 * draw codes. Joining goes through PayActivity with request code 10000, and a successful result
 * reloads the details. A Handler loop rotates the latest participants in the header strip until
 * onDestroy removes its pending message.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.YGConstant;
import com.miriro.jlongwork.entity.PSubsBean;
import com.miriro.jlongwork.entity.YGProduct;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.presenter.YGPresenter;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.GlideImageLoader;
import com.miriro.jlongwork.ui.adapter.OrderBuyerAdapter;
import com.miriro.jlongwork.ui.adapter.PrizeProgressAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogPSubIds;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.progress.CustomDigitalClock;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;
import com.miriro.jlongwork.ui.widget.sp.AwesomeTextHandler;
import com.miriro.jlongwork.ui.widget.sp.HashtagsSpanRenderer;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements YGContract.DetailsView, so YGPresenter pushes its results back through returnDetails,
 * returnLatestOList, returnPSubIds, showToast and stopRefresh.
 */
public class PrizeDetailsActivity extends BaseActivity implements YGContract.DetailsView {
    /**
     * Intent key for the product id string; without it activityCreated finishes at once.
     */
    public final static String EXTRA_DATA = "EXTRA_DATA";

    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @BindView(R.id.tv_nickname)
    TextSwitcher tvSubNick;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvActTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.btn_rule)
    TextView btnRule;
    @BindView(R.id.btn_look)
    TextView btnLook;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.rv_progress)
    MyRecyclerView rvProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_num_of_people)
    TextView tvNumOfPeople;
    @BindView(R.id.progress)
    SaleProgressView progress;
    @BindView(R.id.tv_p_title)
    TextView tvPTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_limit_time)
    CustomDigitalClock tvLimitTime;
    @BindView(R.id.ll_buyer)
    RelativeLayout llBuyer;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.ll_latest)
    View llLatest;

    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.iv_lucky)
    SimpleDraweeView ivLucky;
    @BindView(R.id.tv_lucky_name)
    TextView tvLuckyName;
    @BindView(R.id.tv_lucky_num)
    TextView tvLuckyNum;
    @BindView(R.id.tv_lucky_sub)
    TextView tvLuckySub;


    private YGPresenter presenter;

    private PrizeProgressAdapter progressAdapter;
    private OrderBuyerAdapter buyerAdapter;

    /**
     * Message code for the rotation loop; sent, handled and removed only under this value.
     */
    private final int HOME_AD_RESULT = 1;
    /**
     * Grows by one per tick and is taken modulo the list size; with 3 entries, counts 0,1,2,3 pick
     * entries 0,1,2,0.
     */
    private int mSwitcherCount = 0;
    /**
     * Replaced whole by returnLatestOList and read by mHandler on each tick.
     */
    private List<YGLatestOResp.YGLatestO> latestOS = new ArrayList<>();
    /**
     * Starts empty, so clickLook shows nothing until returnPSubIds delivers a list.
     */
    private List<String> subIds = new ArrayList<>();

    /**
     * Copy of the product pictures, shared by the banner, the page indicator and the banner click
     * handler.
     */
    private ArrayList<String> pathList;

    /**
     * Stays null until returnDetails runs, and is set back to null when the presenter returns
     * none.
     */
    private YGProduct product;


    /**
     * Set only after a login from clickBuy, so the next returnDetails opens PayActivity once.
     */
    private boolean openBuy = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prize_details;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void activityCreated() {
        String product_uuid = getIntent().getStringExtra(EXTRA_DATA);
        if (product_uuid == null) {
            finish();
            return;
        }
        // initProduct must run before the details request, because fillProduct uses
        // progressAdapter and the banner set up there.
        try {
            initTitleV();
            initProduct();

            // The dialog is closed through stopRefresh.
            OpenActHelper.getInstance(mActivity).showProgressDialog();
            presenter = new YGPresenter(this);
            presenter.getDetails(product_uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillProduct() {
        // Banner starts on a copy of the pictures; the "n/total" indicator shows only when there
        // is more than one.
        pathList = new ArrayList<>(product.getPics());
        banner.setImages(pathList).start();
        tvIndicator.setVisibility(pathList.size() > 1 ? View.VISIBLE : View.GONE);

        tvPrice.setText(product.getPrice());
        tvPriceOld.setText(getString(R.string.ic_money) + product.getPrice_old());
        // ORs in the strike-through flag so the paint flags already set stay on.
        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        int tatolNum = 0;
        int takedNum = 0;
        try {
            // Total shares is price divided by per-share price, truncated: "100" / "30" gives 3.
            // If parsing fails, the values not yet set stay 0.
            tatolNum = (int) (Float.parseFloat(product.getPrice()) / Float.parseFloat(product.getPriceitem()));
            takedNum = Integer.parseInt(product.getO_count());
        } catch (Exception e) {
            e.printStackTrace();
        }
        progress.setTotalAndCurrentCount(tatolNum, takedNum);

        // Only status "0" gets a countdown, parsed from endtime in the default locale; others get
        // end time 0. A parse failure leaves the clock unchanged.
        if ("0".equals(product.getStatus())) {
            //计算倒计时，设置
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                long endTime = simpleDateFormat.parse(product.getEndtime()).getTime();
                tvLimitTime.setEndTime(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvLimitTime.setEndTime(0);
        }
        String status = product.getStatus();
        // Title, a space, then the status text, which AwesomeTextHandler then renders with
        // HashtagsSpanRenderer.
        String pStatusStr = YGConstant.getPStatusStr(status);
        tvPTitle.setText(product.getTitle());
        tvPTitle.append(" ");
        tvPTitle.append(pStatusStr);
        AwesomeTextHandler awesomeTextHandler = new AwesomeTextHandler();
        awesomeTextHandler.addViewSpanRenderer(pStatusStr, new HashtagsSpanRenderer())
                .setView(tvPTitle);

        tvRule.setText("满人即开奖，未满退红包");
        tvDesc.setText(product.getPdesc());

        String attend = "已有 " + product.getAttend_user() + " 人参与";
        SpannableString spannableString = new SpannableString(attend);
        // The span runs from index 2 to length minus 3, covering the count and the spaces around
        // it; for "25" the text has length 9 and the span covers indexes 2 to 6. The size is 30
        // dip, since the flag is true.
        spannableString.setSpan(new AbsoluteSizeSpan(30, true), 2, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                2, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNumOfPeople.setText(spannableString);

        // Parses the status, so it must be numeric here. Step 4 is for status 1; otherwise step 1
        // if the user has not joined and 3 if they have.
        if (Integer.parseInt(product.getStatus()) == 1) {
            progressAdapter.setProgress(4);
        } else {
            progressAdapter.setProgress(product.getAttend() == 0 ? 1 : 3);
        }

        // Not joined: the buy button is shown, and an image span replaces its leading "*" (index 0
        // to 1). Joined: the look button is shown and the buy button is hidden, though it still
        // gets text with a 13 dip span from index 3.
        if (product.getAttend() == 0) {
            btnBuy.setVisibility(View.VISIBLE);
            btnLook.setVisibility(View.GONE);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_money);
            AlignCenterImageSpan alignCenterImageSpan = new AlignCenterImageSpan(mActivity, bitmap);
            SpannableString spannableString2 = new SpannableString("* 参与抽奖");
            spannableString2.setSpan(alignCenterImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnBuy.setText(spannableString2);
        } else {
            btnBuy.setVisibility(View.GONE);
            btnLook.setVisibility(View.VISIBLE);
            SpannableString spannableString1 = new SpannableString("加购 (还可购0份)");
            spannableString1.setSpan(new AbsoluteSizeSpan(13, true), 3, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnBuy.setText(spannableString1);
        }

        // Status "1" swaps the participant count and buyer strip for the result panel, with
        // winning number, winner avatar, nickname and codes.
        if ("1".equals(product.getStatus())) {
            tvNumOfPeople.setVisibility(View.GONE);
            llBuyer.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            tvLuckyNum.setText(product.getLucky_num());
            if (product.getLuck_user() != null) {
                FrescoBuilder.Start(mActivity, ivLucky, product.getLuck_user().getAvatar())
                        .setIsCircle(true)
                        .build();
                tvLuckyName.setText(product.getLuck_user().getNickname());
            }
            tvLuckySub.setText("抽奖码\n");
            if (product.getLuck_user() != null) {
                // Appends each winner code after the header line, separated by two spaces.
                for (PSubsBean bean : product.getLuck_user().getP_subs()) {
                    tvLuckySub.append(bean.getSubid());
                    tvLuckySub.append("  ");
                }
            }
        } else {
            tvNumOfPeople.setVisibility(View.VISIBLE);
            llBuyer.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
        }
    }

    private void initProduct() throws Exception {
        RelativeLayout.LayoutParams lp
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JLongApp.getScreenW(mActivity));
        banner.setLayoutParams(lp);
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(bannerListener);
        banner.isAutoPlay(false);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnPageChangeListener(onPageChangeListener);

        tvPTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        tvSubTitle.setVisibility(View.GONE);

        llLatest.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_trans_circle_bg));
        // The switcher asks the factory for its two TextViews; a new view has no layout params, so
        // FrameLayout params filling the parent are set.
        tvSubNick.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mActivity);
                t.setTextSize(12);
                t.setGravity(Gravity.CENTER);
                t.setTextColor(Color.WHITE);
                ViewGroup.LayoutParams params = (FrameLayout.LayoutParams) t.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                t.setLayoutParams(params);
                return t;
            }
        });
        // New names slide in from the bottom while the old one slides up.
        tvSubNick.setInAnimation(mActivity, R.anim.slide_bottom_in);
        tvSubNick.setOutAnimation(mActivity, R.anim.slide_up_out);

        // Both lists scroll horizontally.
        rvProgress.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        progressAdapter = new PrizeProgressAdapter(mActivity);
        rvProgress.setAdapter(progressAdapter);
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        buyerAdapter = new OrderBuyerAdapter(mActivity);
        recyclerView.setAdapter(buyerAdapter);
    }

    private void initTitleV() throws Exception {
        tvActTitle.setText("抽奖详情");
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position is zero-based: page 1 of 5 shows "2/5".
            if (pathList != null && !pathList.isEmpty()) {
                tvIndicator.setText((position + 1) + "/" + pathList.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // Opens the image viewer with the whole list, starting at the clicked picture.
            OpenActHelper.getInstance(mActivity).openImageAct(pathList, pathList.get(position), false);
        }
    };

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.btn_buy)
    public void clickBuy(View view) {
        // Without a user, a login dialog appears; on success openBuy is set and details are
        // reloaded, so returnDetails decides on payment with fresh data.
        if (JLongApp.getUserInfo() == null) {
            new LoginDialog.Builder(mActivity)
                    .setStatusCallback(new LoginDialog.LoginStatusCallback() {
                        @Override
                        public void onLoginSuccess() {
                            openBuy = true;
                            ToastHelper.showTipNormal(mActivity, R.string.login_success);
                            OpenActHelper.getInstance(mActivity).showProgressDialog();
                            presenter.getDetails(getIntent().getStringExtra(EXTRA_DATA));
                        }
                    })
                    .show();
        } else {
            // Payment opens only once details are loaded and the user has not joined yet.
            if (product != null && product.getAttend() == 0) {
                Intent intent = new Intent(mActivity, PayActivity.class);
                intent.putExtra("EXTRA_DATA", product);
                // Request code 10000 is the one onActivityResult checks.
                startActivityForResult(intent, 10000);
            }
        }
    }

    @OnClick(R.id.btn_look)
    public void clickLook(View view) {
        // Without codes from returnPSubIds the click does nothing.
        if (subIds == null || subIds.isEmpty()) return;

        new DialogPSubIds.Builder(mActivity)
                .setSubIds(subIds)
                .showDialog(true);
    }

    @OnClick(R.id.ll_buyer)
    public void clickBuyer(View view) {
        if (product == null) return;
        Intent intent = new Intent(mActivity, BuyerListActivity.class);
        // Same ratio as in fillProduct but not truncated: 100 / 30 passes 3.333 as a float.
        float total = Float.parseFloat(product.getPrice()) / Float.parseFloat(product.getPriceitem());
        intent.putExtra("EXTRA_PID", product.getId());
        intent.putExtra("EXTRA_ATTEND", product.getAttend_user());
        intent.putExtra("EXTRA_TOTAL", total);
        startActivity(intent);
    }

    @OnClick(R.id.btn_rule)
    public void clickRule(View view) {
        OpenActHelper.getInstance(mActivity).openBrowserAct("http://www.rules.example/article2.php?aid=38");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment request reloads the details.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            OpenActHelper.getInstance(mActivity).showProgressDialog();
            presenter.getDetails(product.getId());
        }
    }


    @Override
    public void showToast(String msg) {
        // Empty or null messages show no toast.
        if (!TextUtils.isEmpty(msg)) ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    public void stopRefresh() {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
    }

    @Override
    public void returnDetails(YGProduct product) {
        // Stored before the null check, so a failed reload clears the previous product.
        this.product = product;
        if (product == null) {
            // No product: the screen stays 2 seconds, then finishes.
            tvActTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            fillProduct();
            // Shows the dialog again for the participant request; codes are fetched only when the
            // user has joined (attend 1).
            OpenActHelper.getInstance(mActivity).showProgressDialog();
            presenter.getLastList(product.getId());
            if (product.getAttend() == 1) presenter.getPSubIds(product.getId());
            if (openBuy) {
                // Cleared before checking attend, so a later reload never opens payment again.
                openBuy = false;
                if (product.getAttend() == 0) {
                    Intent intent = new Intent(mActivity, PayActivity.class);
                    intent.putExtra("EXTRA_DATA", product);
                    startActivityForResult(intent, 10000);
                }
            }
        }
    }

    @Override
    public void returnLatestOList(List<YGLatestOResp.YGLatestO> latestOS) {
        buyerAdapter.setOrderList(latestOS);
        // The pending tick is removed before the list is replaced, so only one loop runs.
        mHandler.removeMessages(HOME_AD_RESULT);
        this.latestOS = latestOS;
        // An empty list hides the strip and starts no loop, so the handler never takes a modulo of
        // zero.
        if (latestOS.isEmpty()) {
            llLatest.setVisibility(View.GONE);
        } else {
            llLatest.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(HOME_AD_RESULT);
        }
    }

    @Override
    public void returnPSubIds(List<String> subIds) {
        this.subIds = subIds;
    }

    // Cycles through the latest participants every 3 seconds
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Avatar and nickname come from the same index; after the increment the message is
            // resent with a 3000 ms delay, so the loop runs until removeMessages stops it.
            if (msg.what == HOME_AD_RESULT) {
                FrescoBuilder.Start(mActivity, ivHeader, latestOS.get(mSwitcherCount % latestOS.size()).getAvatar())
                        .setIsCircle(true)
                        .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header)).build();
                String s = latestOS.get(mSwitcherCount % latestOS.size()).getNickname() + "刚刚参与抽奖";
                tvSubNick.setText(s);
                mSwitcherCount++;
                mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending tick first stops the loop from touching views after the activity is
        // gone.
        mHandler.removeMessages(HOME_AD_RESULT);
        super.onDestroy();
    }

}

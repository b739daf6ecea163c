/*
 * A LinearLayout that inflates the goods-detail layout, binds its child views with ButterKnife and
 * fills them from one GoodsDetails object. The constructor keeps the owning GoodsDetailsActivity
 * and a fallback banner height, then initView sizes the banner and wires the horizontal
 * similar-goods list. fillGoodsView builds a GoodsExtraData when the details carry none, then
 * picks texts, icons and visibilities for either the flash-sale case (Is_hd_ms equal to "1") or
 * the normal case. setSimilarGoods fills or hides the recommendation row on its own and stores the
 * listener that clickTuiJian forwards to, while the buy clicks go back to the activity's
 * clickBuy2. The click handlers read the goodsDetails field that fillGoodsView stores, and only
 * clickMore and clickSpecs return early when it is still null.
 */
package com.miriro.jlongwork.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.ui.adapter.GlideImageLoader;
import com.miriro.jlongwork.ui.adapter.SimilarGoodsAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsView extends LinearLayout {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price_front)
    TextView tvPriceFront;
    @BindView(R.id.tv_quanhou)
    TextView tvQuanhou;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_decs)
    TextView tvGoodsDecs;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price_after1)
    TextView tvPriceAfter1;
    @BindView(R.id.tv_price_after)
    TextView tvPriceAfter;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_comment_desc)
    TextView tvCommentDesc;
    @BindView(R.id.tv_comment_server)
    TextView tvCommentServer;
    @BindView(R.id.tv_comment_logistics)
    TextView tvCommentLogistics;
    @BindView(R.id.tv_price_front_text)
    SuperTextView tvPriceFrontText;
    @BindView(R.id.iv_tianmao)
    ImageView ivTianmao;
    @BindView(R.id.bg_vouchers)
    ImageView bgVouchers;
    @BindView(R.id.tv_voucher_name)
    TextView tvVoucherName;
    @BindView(R.id.tv_voucher_time)
    TextView tvVoucherTime;
    @BindView(R.id.ll_specs)
    LinearLayout llSpecs;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @BindView(R.id.ll_tj)
    LinearLayout llTj;
    @BindView(R.id.rv_tj)
    MyRecyclerView rvTj;
    @BindView(R.id.iv_ms_rule)
    SimpleDraweeView ivMsRule;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.line_tj)
    View lineTj;


    /**
     * Opens the image viewer with the whole banner list and the tapped image; pathList is assigned
     * only in fillGoodsView, which is also the only place the banner gets images.
     */
    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            OpenActHelper.getInstance(mActivity).openImageAct(pathList, pathList.get(position), false);
        }
    };


    /**
     * Copy of the details' image URLs, used both as the banner source and as the list handed to
     * the image viewer.
     */
    private ArrayList<String> pathList;
    private GoodsDetailsActivity mActivity;
    private GoodsDetails goodsDetails;
    private SimilarGoodsAdapter goodsAdapter;
    private View.OnClickListener tjListener;
    @BindView(R.id.tv_free_shipping)
    TextView tvFreeShipping;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_go_more)
    TextView tvGoMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_shop_content)
    RelativeLayout rlShopContent;
    @BindView(R.id.rl_vouchers_box)
    View rl_vouchers_box;
    @BindView(R.id.v_touch_vouchers)
    View vTouchVouchers;
    @BindView(R.id.ll_vouchers)
    LinearLayout llVouchers;
    @BindView(R.id.line_question_start)
    View lineQueStart;

    /**
     * Height given to the banner instead of the square one when the details have no images.
     */
    private int titleHeight;
    /**
     * URL of the first banner image; it stays null until fillGoodsView sees a non-empty image
     * list.
     */
    private String bannerFirstImg;

    public GoodsDetailsView(GoodsDetailsActivity context, int titleHeight) {
        super(context);
        this.titleHeight = titleHeight;
        this.mActivity = context;
        LayoutInflater.from(context).inflate(R.layout.activity_goods_detail, this);
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        // MATCH_PARENT width and a height equal to the screen width make the banner square on a
        // full-width view, e.g. a 1080-pixel-wide screen gives a 1080-pixel-high banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JLongApp.getScreenW(mActivity));
        banner.setLayoutParams(layoutParams);
        // Autoplay is turned off, the click listener opens the image viewer, and GlideImageLoader
        // loads each page.
        banner.setBannerStyle(2).setIndicatorGravity(7)
                .setOnBannerListener(bannerListener)
                .isAutoPlay(false)
                .setImageLoader(new GlideImageLoader());
        tvGoMore.setVisibility(VISIBLE);

        goodsAdapter = new SimilarGoodsAdapter(mActivity);
        // Horizontal, non-reversed list of similar goods; its adapter gets data only later,
        // through setSimilarGoods.
        rvTj.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvTj.setAdapter(goodsAdapter);
    }

    /**
     * Everything runs inside one try, so any exception, such as a null field or a coupon amount
     * that is not an integer, stops the filling at that point, leaves the later views as they
     * were, and is reported through JLongLogs.uploadError.
     */
    public void fillGoodsView(GoodsDetails goodsDetails) {
        try {
            this.goodsDetails = goodsDetails;

            // Building an ArrayList from a null image list throws NullPointerException, which ends
            // the filling through the catch below.
            pathList = new ArrayList<>(goodsDetails.getItem_imgs());
            // With no images the banner's height drops from the screen width to titleHeight, and
            // start is not called.
            if (pathList.isEmpty()) {
                //没有轮播用标题高度撑开一下
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
                banner.setLayoutParams(layoutParams);
            } else {
                bannerFirstImg = pathList.get(0);
                banner.setImages(pathList).start();
            }

            // The extraData values win from here on; several reads below fall back to goodsDetails
            // only when the extraData string is empty.
            GoodsExtraData extraData = goodsDetails.getExtraData();

            //缓存里有数据就不重新赋值
            if (extraData == null) {
                extraData = new GoodsExtraData();
                //秒杀类型
                if (this.goodsDetails.getIs_hd_ms().equals("1")) {
                    extraData.setPrice(this.goodsDetails.getHd_ms_list().getPrice());
                    extraData.setPrice_old(this.goodsDetails.getHd_ms_list().getQuan_price());
                } else {
                    extraData.setPrice(goodsDetails.getPrice());
                    extraData.setPrice_old(goodsDetails.getPrice_old());
                }

                extraData.setXiao_end(goodsDetails.getTk_total_sales());
                extraData.setQuan_rq_end(goodsDetails.getQuan_rq_end());
                // A positive integer coupon amount selects coupon mode with that amount, e.g. "5"
                // gives Youhui_jiner "5"; zero or less selects discount mode with Goods_zk as the
                // amount, and a non-integer string such as "5.5" throws NumberFormatException.
                if (Integer.parseInt(goodsDetails.getCoupon_amount()) > 0) {
                    extraData.setZheKou(false);
                    extraData.setYouhui_jiner(goodsDetails.getCoupon_amount());
                } else {
                    extraData.setZheKou(true);
                    extraData.setYouhui_jiner(goodsDetails.getGoods_zk());
                }
                extraData.setYouhuiurl(goodsDetails.getYouhuiurl());
                extraData.setUser_type(goodsDetails.getUser_type());
            }


            // After this fallback, user_type 0 chooses the ic_taobao icon pair and any other value
            // chooses the ic_tianmao pair, both here and for the label text below.
            int user_type = extraData.getUser_type();
            if (user_type == -1) {
                //未赋值时取商品本身的类型
                user_type = goodsDetails.getUser_type();
            }

            // The decoded bitmap is later drawn in front of the title through an image span.
            Bitmap bmFinal;
            if (user_type == 0) {
                bmFinal = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_taobao_text);
                ivTianmao.setImageResource(R.mipmap.ic_taobao);
            } else {
                bmFinal = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tianmao_text);
                ivTianmao.setImageResource(R.mipmap.ic_tianmao_big);
            }

            //秒杀类型
            if (this.goodsDetails.getIs_hd_ms().equals("1")) {
                tvGoodsDecs.setText(this.goodsDetails.getHd_ms_list().getMemo());
                tvPriceFrontText.setText("券后价");
                tvPriceFront.setText(getString(R.string.ic_money) + " " + this.goodsDetails.getHd_ms_list().getQuan_price());
                // setFlags replaces all paint flags with strike-through plus antialiasing, so the
                // earlier price shows crossed out.
                tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                //非秒杀隐藏 秒杀描述
                tvGoodsDecs.setVisibility(GONE);

                if (user_type == 0) {
                    tvPriceFrontText.setText("淘宝价");
                } else {
                    tvPriceFrontText.setText("天猫价");
                }
                // Uses the cached old price first and the goods' own old price only when that is
                // empty.
                String price_old = extraData.getPrice_old();
                if (TextUtils.isEmpty(price_old)) {
                    price_old = goodsDetails.getPrice_old();
                }
                tvPriceFront.setText(getString(R.string.ic_money) + " " + price_old);
                tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }


            //淘宝/天猫图标
            AlignCenterImageSpan imageSpan = new AlignCenterImageSpan(mActivity, bmFinal);
            // The "*" is a one-character placeholder that the image span covers (range 0 to 1),
            // and the tab separates the icon from the title.
            SpannableString k = new SpannableString("*" + "\t" + goodsDetails.getTitle());
            k.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGoodsName.setText(k);

            // Cached sales are preferred; if both sources are empty, an empty string is put into
            // the monthly-sales format.
            String sales = extraData.getXiao_end();
            if (TextUtils.isEmpty(sales)) {
                sales = goodsDetails.getTk_total_sales();
            }
            tvSalesVolume.setText(String.format(getString(R.string.sales_volume_month),
                    TextUtils.isEmpty(sales) ? "" : sales));

            // 佣金
            tvCommission.setVisibility(GONE);

            // Youhui_jiner holds the coupon amount or Goods_zk depending on the discount flag, so
            // the same value fills both the discount text and the price description.
            tvDiscount.setText(String
                    .format(getString(R.string.discount), extraData.getYouhui_jiner()));

            tvPriceAfter.setText(extraData.getPrice());
            tvPriceDesc.setText(String.format(getString(R.string.price_desc), extraData.getYouhui_jiner()));

            //秒杀类型
            if (this.goodsDetails.getIs_hd_ms().equals("1")) {
                int status;
                // Maps the four known status strings to 0 to 3; any other string gives -1, which
                // leaves the voucher box visibility unchanged.
                switch (this.goodsDetails.getHd_ms_list().getStatus()) {
                    case "结束": {
                        status = 3;
                        break;
                    }
                    case "失效": {
                        status = 2;
                        break;
                    }
                    case "进行中": {
                        status = 1;
                        break;
                    }
                    case "未开始": {
                        status = 0;
                        break;
                    }
                    default: {
                        status = -1;
                    }
                }


                //秒杀
                switch (status) {
                    case -1:
                        break;
                    case 0: {
                        //未开始
                        //隐藏券后信息
                        rl_vouchers_box.setVisibility(GONE);
                        break;
                    }
                    case 1: {
                        //进行中
                        rl_vouchers_box.setVisibility(VISIBLE);
                        break;
                    }
                    case 2:
                    case 3: {
                        //已失效 or 已结束
                        //隐藏券后信息
                        rl_vouchers_box.setVisibility(GONE);
                        break;
                    }
                }

                // Flash-sale mode labels the price badge with fixed text and keeps bgVouchers as
                // it is.
                tvQuanhou.setText("到手价");
                tvQuanhou.setBackgroundResource(R.mipmap.bg_quanhou);

                // Uses goodsDetails' own coupon amount rather than extraData, and the second line
                // shows the Hd_ms_list rebate amount.
                tvVoucherName.setText(String.format(getString(R.string.voucher), this.goodsDetails.getCoupon_amount()));
                tvVoucherTime.setText("下单再返现" + this.goodsDetails.getHd_ms_list().getFanli_jiner() + "元");
            } else {
                //非秒殺
                if (extraData.isZheKou()) {
                    //折扣价
                    tvVoucherName.setText(String.format(getString(R.string.voucher_1), extraData.getYouhui_jiner()));

                    // This count reads goodsDetails' sales directly, unlike the monthly-sales
                    // line, which prefers the cached value.
                    tvVoucherTime.setText("已抢 " + this.goodsDetails.getTk_total_sales() + " 件");

                    // Discount mode swaps both the voucher background and the badge behind
                    // tvQuanhou.
                    bgVouchers.setImageResource(R.mipmap.bg_vouchers_2);
                    tvQuanhou.setText("折扣价");
                    tvQuanhou.setBackgroundResource(R.mipmap.bg_zhekou);
                } else {
                    tvVoucherName.setText(String
                            .format(getString(R.string.voucher), extraData.getYouhui_jiner()));

                    // Cached coupon end date first, the goods' own date when that is empty.
                    String useLimit = extraData.getQuan_rq_end();
                    if (TextUtils.isEmpty(useLimit)) {
                        useLimit = goodsDetails.getQuan_rq_end();
                    }
                    tvVoucherTime.setText(getString(R.string.use_limit_2) + useLimit);
                    bgVouchers.setImageResource(R.mipmap.bg_vouchers);
                    tvQuanhou.setText("券后价");
                    tvQuanhou.setBackgroundResource(R.mipmap.bg_quanhou);
                }
            }


            //秒杀类型
            if (this.goodsDetails.getIs_hd_ms().equals("1")) {
                ivMsRule.setVisibility(VISIBLE);
                // Once the rule image has loaded, the listener resizes its view to the screen
                // width, with the height scaled by the image's aspect ratio; a null ImageInfo
                // leaves the size unchanged.
                FrescoBuilder.Start(mActivity, ivMsRule, this.goodsDetails.getHd_ms_img())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                if (imageInfo == null) {
                                    return;
                                }
                                int height = imageInfo.getHeight();
                                int width = imageInfo.getWidth();
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivMsRule.getLayoutParams();
                                linearParams.width = JLongApp.getScreenW(mActivity);
                                // Float division before truncation keeps the ratio, e.g. a 750×300
                                // image on a 1080-pixel-wide screen gives 1080 × 300 / 750 = 432
                                // pixels of height.
                                linearParams.height = (int) ((float) (JLongApp.getScreenW(mActivity) * height) / width);
                                ivMsRule.setLayoutParams(linearParams);
                            }
                        }).build();

            } else {
                ivMsRule.setVisibility(GONE);
            }

            //评论 有就显示 没有就隐藏
            if (goodsDetails.getPj_list() != null && !goodsDetails.getPj_list().isEmpty()) {
                rlComment.setVisibility(VISIBLE);
                FrescoBuilder.Start(mActivity, ivHeader, goodsDetails.getPj_list().get(0).getUser_img()).setIsCircle(true).build();
                tvNickname.setText(goodsDetails.getPj_list().get(0).getNick());
                tvComment.setText(goodsDetails.getPj_list().get(0).getFeedback());
            } else {
                rlComment.setVisibility(GONE);
            }


            // The computed user_type is written into this seller object, and clickMore later sends
            // the same object to ShopGoodsListActivity.
            GoodsDetails.SellerBean seller = goodsDetails.getSeller();
            if (seller != null) {
                //把 user_type 回写给店铺
                goodsDetails.getSeller().setUser_type(user_type);
                rlShop.setVisibility(VISIBLE);
                // The seller title is preferred, and Shop_name is used when that title is empty.
                tvShopName.setText(TextUtils.isEmpty(seller.getTitle()) ? goodsDetails.getShop_name() : seller.getTitle());
                FrescoBuilder.Start(mActivity, ivShop, seller.getShopIcon()).build();

                // Each score is added to its label text and then gets a level icon from
                // setScoreIcon; a null Shop_score throws and ends the filling.
                tvCommentDesc.setText(getString(R.string.goods_desc) + seller.getShop_score().getItem_score());

                setScoreIcon(tvCommentDesc, seller.getShop_score().getItem_score());

                tvCommentServer.setText(getString(R.string.seller_server) + seller.getShop_score().getService_score());

                setScoreIcon(tvCommentServer, seller.getShop_score().getService_score());

                tvCommentLogistics.setText(getString(R.string.delivery) + seller.getShop_score().getDelivery_score());

                setScoreIcon(tvCommentLogistics, seller.getShop_score().getDelivery_score());
            } else {
                rlShop.setVisibility(GONE);
            }

            // The specs row shows whenever Item_arr is non-null, even if it is empty, which
            // matches the null check in clickSpecs.
            llSpecs.setVisibility(goodsDetails.getItem_arr() == null ? GONE : VISIBLE);

            // Flash-sale mode hides the recommendation row, but setSimilarGoods can make it
            // visible again, so the final state depends on which of the two calls runs last.
            if (this.goodsDetails.getIs_hd_ms().equals("1")) {
                llTj.setVisibility(GONE);
                lineTj.setVisibility(GONE);
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * Looks up string resources through the owning activity.
     */
    private String getString(@StringRes int r) {
        return mActivity.getString(r);
    }

    /**
     * Below 4.7 gives the low icon, exactly 4.7f the middle one and anything above the high one,
     * e.g. "4.6" low, "4.7" middle, "4.8" high. Null or non-numeric text makes parseFloat throw;
     * the exception is logged and the view keeps its previous drawables.
     */
    public static void setScoreIcon(TextView tvCommentDesc, String item_score) {
        try {
            float floatScore = Float.parseFloat(item_score);

            Drawable drawable;

            if (floatScore < 4.7f) {
                drawable = ContextCompat.getDrawable(JLongApp.getContext(), R.mipmap.ic_score_low);
            } else if (floatScore == 4.7f) {
                drawable = ContextCompat.getDrawable(JLongApp.getContext(), R.mipmap.ic_score_middle);
            } else {
                drawable = ContextCompat.getDrawable(JLongApp.getContext(), R.mipmap.ic_score_hight);
            }
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            tvCommentDesc.setCompoundDrawables(null, null, drawable, null);
            // The icon sits to the right of the text with 10 pixels of padding.
            tvCommentDesc.setCompoundDrawablePadding(10);
        } catch (Exception e) { //传过来的不是数字时会抛出异常  手动捕获一下
            JLongLogs.e(e.getMessage());
        }
    }


    //去购买
    @OnClick(R.id.v_touch_vouchers)
    public void clickVouchers(View v) {
        // The touch overlay and ll_vouchers both pass the clicked view to the activity's
        // clickBuy2.
        mActivity.clickBuy2(v);
    }

    //秒杀规则
    @OnClick(R.id.iv_ms_rule)
    public void clickMsRule(View v) {
        // Reads goodsDetails without a null check, so it relies on fillGoodsView having stored the
        // details.
        OpenActHelper.getInstance(mActivity).openBrowserAct(goodsDetails.getHd_ms_rule());
    }

    //去购买
    @OnClick(R.id.ll_vouchers)
    public void clickLlVouchers(View v) {
        mActivity.clickBuy2(v);
    }


    @OnClick(R.id.tv_go_more)
    public void clickMore(View v) {
        // Nothing happens without details, a seller and a non-empty shop name on screen; the
        // displayed name is then copied into the seller's title, so the shop screen gets a name
        // even when it came from Shop_name.
        if (goodsDetails == null) {
            return;
        }
        if (goodsDetails.getSeller() == null) {
            return;
        }
        if (TextUtils.isEmpty(tvShopName.getText().toString())) {
            return;
        }
        goodsDetails.getSeller().setTitle(tvShopName.getText().toString());

        Intent intent = new Intent(mActivity, ShopGoodsListActivity.class);
        // The seller goes under the "EXTRA_SHOP" key, with the user_type that fillGoodsView wrote
        // into it.
        intent.putExtra("EXTRA_SHOP", goodsDetails.getSeller());
        mActivity.startActivity(intent);
    }

    //规格详情
    @OnClick(R.id.ll_specs)
    public void clickSpecs(View v) {
        if (goodsDetails == null) {
            return;
        }
        if (goodsDetails.getItem_arr() == null) {
            return;
        }
        Intent intent = new Intent(mActivity, GoodsSpecsActivity.class);
        // The specs list and the goods title are passed as extras under these two keys.
        intent.putExtra("EXTRA_SPECS_LIST", (Serializable) goodsDetails.getItem_arr());
        intent.putExtra("EXTRA_TITLE", goodsDetails.getTitle());
        mActivity.startActivity(intent);
    }

    //推荐
    @OnClick(R.id.ll_tj)
    public void clickTuiJian(View v) {
        // Clicks are ignored until setSimilarGoods has stored a non-null listener.
        if (tjListener != null) {
            tjListener.onClick(v);
        }
    }

    //评论
    @OnClick({R.id.tv_comment, R.id.tv_comment_header})
    public void clickComment(View v) {
        // Opens the review URL from goodsDetails without a null check.
        OpenActHelper.getInstance(mActivity).openBrowserAct(goodsDetails.getPjurl());
    }

    //点击 问题描述
    @OnClick(R.id.ll_question)
    public void clickQuestion(View v) {
        // Opens the question URL from goodsDetails without a null check.
        OpenActHelper.getInstance(mActivity).openBrowserAct(goodsDetails.getWdurl());
    }

    /**
     * Returns null until fillGoodsView has seen at least one image.
     */
    public String getBannerFirstImg() {
        return bannerFirstImg;
    }

    /**
     * A null or empty list hides the row and its divider; a non-empty one shows both and hands the
     * list to the adapter. The listener is stored in either case, even when it is null.
     */
    public void setSimilarGoods(List<Goods> list, OnClickListener tjListener) {
        if (list == null || list.isEmpty()) {
            llTj.setVisibility(GONE);
            lineTj.setVisibility(GONE);
        } else {
            llTj.setVisibility(VISIBLE);
            lineTj.setVisibility(VISIBLE);
            goodsAdapter.setGoods(list);
        }
        this.tjListener = tjListener;
    }

}

/*
 * Shows SearchGoods results as grid cells in a RecyclerView, using a compact or a full cell layout
 * chosen when the adapter is built. setGoodsList gathers pages into goodsList and passes that same
 * list to the base adapter. Each GridViewHolder fills its cell from one item, reading goodsList to
 * pick which divider to show and the coupon amount to choose between coupon pricing and discount
 * pricing. A tap builds a GoodsExtraData with that same coupon test, attaches it to the item and
 * hands the item to OpenActHelper.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索展示适配器
 */
public class SearchGoodsAdapter extends BaseRecycleAdapter {

    /**
     * Items from every page loaded so far. The holder uses an item's position in this list to
     * place its divider lines.
     */
    private List<SearchGoods> goodsList;
    /**
     * true selects the compact cell layout. It is the default when the single-argument constructor
     * is used.
     */
    private boolean littleLayout = true;

    public SearchGoodsAdapter(Context context) {
        super(context);
        goodsList = new ArrayList<>();
    }


    public SearchGoodsAdapter(Context context, boolean littleLayout) {
        super(context);
        goodsList = new ArrayList<>();
        this.littleLayout = littleLayout;
    }

    /**
     * Page 1 clears the list first, and any other page number appends. For example, page 1 with 20
     * items followed by page 2 with 20 items leaves 40 items. Sending the same page twice appends
     * its items again, and an empty list on page 1 leaves the adapter empty.
     */
    public void setGoodsList(int page, List<SearchGoods> list) {
        if (page == 1) {
            this.goodsList.clear();
        }
        this.goodsList.addAll(list);
        setDatas(this.goodsList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a grid cell. Every other type is handled by the base adapter.
        if (viewType == 0) {
            View view = littleLayout ? LayoutInflater.from(context).inflate(R.layout.item_search_goods_grid_little, parent, false)
                    : LayoutInflater.from(context).inflate(R.layout.item_search_goods_grid, parent, false);
            return new GridViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class GridViewHolder extends BaseRecViewHolder {
        @BindView(R.id.line_left) View lineLeft;
        @BindView(R.id.line_right) View lineRight;


        @BindView(R.id.iv_goods) SquareImageView ivGoods;
        @BindView(R.id.tv_goods_title) TextView tvGoodsTitle;
        @BindView(R.id.tv_price_icon) TextView tvPriceIcon;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_price_front) TextView tvPriceFront;
        @BindView(R.id.tv_price_front_text) TextView tvPriceFrontText;
        @BindView(R.id.tv_sales_volume) TextView tvSalesVolume;
        @BindView(R.id.tv_commission) TextView tvCommission;
        @BindView(R.id.tv_discount) TextView tvDiscount;
        @BindView(R.id.tv_quanhou) TextView tvQuanhou;

        @BindView(R.id.tv_new) TextView tvNew;
        /**
         * The item most recently bound. go reads it, so it depends on setData having run for this
         * holder.
         */
        private SearchGoods goods;

        GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // If any step throws, the error is logged and the remaining views keep whatever a
            // previous item left in them.
            try {
                goods = (SearchGoods) data;

                FrescoBuilder.Start(context, ivGoods, goods.getPict_url())
                        .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load)).build();

                //处理是否新品  new
                tvNew.setVisibility(View.GONE);
                tvGoodsTitle.setText(goods.getTitle());
                tvSalesVolume.setText(String.format(context.getString(R.string.sales_volume), goods.getTk_total_sales()));
                tvCommission.setVisibility(View.GONE);
                //左右布局
                int myIndex = goodsList.indexOf(goods);
                if (myIndex % 2 == 0) {
                    lineLeft.setVisibility(View.GONE);
                    lineRight.setVisibility(View.VISIBLE);
                } else {
                    lineLeft.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.GONE);
                }

                //商品来源
                if (goods.getUser_type() == 0) {
                    tvPriceFrontText.setText("\u6dd8\u5b9d\u4ef7");
                } else {
                    tvPriceFrontText.setText("\u5929\u732b\u4ef7");
                }

                // A coupon counts only when the amount is non-empty and not exactly "0", so a
                // value such as "0.00" still takes the coupon branch. Both branches show
                // coupon_end_price as the main price and differ in the struck-through price and
                // the badges.
                if (!TextUtils.isEmpty(goods.getCoupon_amount()) && !"0".equals(goods.getCoupon_amount())) { // 选一个优惠券字段判断即可 有优惠券
                    tvPrice.setText(goods.getCoupon_end_price());
                    tvPriceFront.setText(context.getString(R.string.ic_money) + " " + goods.getZk_final_price());
                    // setFlags replaces the paint's existing flags with strike-through plus
                    // anti-aliasing rather than adding to them.
                    tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvQuanhou.setText("\u5238\u540e\u4ef7");
                    tvQuanhou.setBackgroundResource(R.mipmap.bg_quanhou);
                    tvDiscount.setText(String.format(context.getString(R.string.discount), goods.getCoupon_amount()));
                    tvDiscount.setBackgroundResource(R.mipmap.bg_discount_little);
                } else { // 折扣活动
                    tvPrice.setText(goods.getCoupon_end_price());
                    tvPriceFront.setText(context.getString(R.string.ic_money) + " " + goods.getReserve_price());
                    tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvQuanhou.setText("\u6298\u6263\u4ef7");
                    tvQuanhou.setBackgroundResource(R.mipmap.bg_zhekou);
                    tvDiscount.setText(goods.getGoods_zk());
                    tvDiscount.setBackgroundResource(R.mipmap.bg_zhekou_little);
                }

            } catch (Exception e) {
                Log.e("debug", "setData failed", e);
            }
        }

        @OnClick(R.id.rl_content)
        void go(View view) {
            GoodsExtraData extraData = new GoodsExtraData();
            // 选一个优惠券字段判断即可 单纯的折扣活动
            if (TextUtils.isEmpty(goods.getCoupon_amount()) || "0".equals(goods.getCoupon_amount())) {
                extraData.setZheKou(true);
                //原价
                extraData.setPrice_old(goods.getReserve_price());
                extraData.setYouhui_jiner(goods.getGoods_zk());
                // In the discount case the total sales figure goes into the quan_rq_end slot,
                // while the coupon case stores the coupon end time there.
                extraData.setQuan_rq_end(goods.getTk_total_sales());
            } else {
                extraData.setZheKou(false);
                extraData.setPrice_old(goods.getZk_final_price());
                extraData.setYouhui_jiner(goods.getCoupon_amount());
                extraData.setQuan_rq_end(goods.getCoupon_end_time());
            }
            // These fields are set the same way whichever branch ran.
            extraData.setYouhuiurl(goods.getYouhuiurl());
            extraData.setPrice(goods.getCoupon_end_price());
            extraData.setXiao_end(goods.getTk_total_sales());
            extraData.setUser_type(goods.getUser_type());
            goods.setExtraData(extraData);
            // The item carries its attached extra data into openAct.
            OpenActHelper.getInstance(context).openAct(goods);
        }
    }
}

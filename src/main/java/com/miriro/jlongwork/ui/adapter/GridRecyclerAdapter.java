/*
 * Shows a paged list of goods as grid cells and opens a goods page when a cell is tapped.
 * setGoodsList accumulates pages into goodsList and passes that same list to the base adapter.
 * onCreateViewHolder inflates a compact or a regular cell layout for view type 0 and leaves other
 * types to the base class. Each GridViewHolder fills its views from one Goods in setData and picks
 * a divider from the item's position in goodsList. On click it copies price and coupon fields into
 * a GoodsExtraData and hands the goods to OpenActHelper.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class GridRecyclerAdapter extends BaseRecycleAdapter {
    /**
     * All holders read this list in setData to find an item's position, so it must hold the same
     * items the base adapter shows.
     */
    private List<Goods> goodsList = new ArrayList<>();
    /**
     * Defaults to true, the compact layout; only the two-argument constructor can select the
     * regular one.
     */
    private boolean littleLayout = true;

    public GridRecyclerAdapter(Context context) {
        super(context);
    }

    public GridRecyclerAdapter(Context context, boolean littleLayout) {
        super(context);
        this.littleLayout = littleLayout;
    }

    /**
     * Page 1 discards earlier results, and any other page number appends. For example, page 1 with
     * 10 goods and then page 2 with 10 gives 20 cells, and sending page 2 again would add its 10
     * goods a second time.
     */
    public void setGoodsList(int page, List<Goods> goodsListData) {
        if (page == 1) {
            goodsList.clear();
        }
        goodsList.addAll(goodsListData);
        setDatas(goodsList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the goods cell; every other type falls through to the base adapter.
        if (viewType == 0) {
            View view = littleLayout ? LayoutInflater.from(context).inflate(R.layout.item_search_goods_grid_little, parent, false) :
                    LayoutInflater.from(context).inflate(R.layout.item_search_goods_grid, parent, false);
            return new GridViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    class GridViewHolder extends BaseRecViewHolder {
        @BindView(R.id.iv_goods)
        SquareImageView ivGoods;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_price_icon)
        TextView tvPriceIcon;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_front)
        TextView tvPriceFront;
        @BindView(R.id.tv_sales_volume)
        TextView tvSalesVolume;
        @BindView(R.id.tv_commission)
        TextView tvCommission;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.line_left)
        View lineLeft;
        @BindView(R.id.line_right)
        View lineRight;
        @BindView(R.id.tv_new)
        TextView tvNew;

        /**
         * Set by setData and read by go, so a click relies on setData having run for this holder.
         */
        private Goods goods;

        GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            goods = (Goods) data;

            // Loads goods.getImg() into the square image and shows the error drawable if loading
            // fails.
            FrescoBuilder.Start(context, ivGoods, goods.getImg())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();

            //有商品新旧属性
            if (goods.getTop_attr() != null && !goods.getTop_attr().isEmpty()) {
                tvNew.setVisibility(View.VISIBLE);
                tvNew.setText(goods.getTop_attr());
            } else {
                // Both branches set visibility because holders are reused: a cell whose goods has
                // no tag must hide a tag left by the previous goods, and GONE also frees its
                // space.
                tvNew.setVisibility(View.GONE);
            }
            tvGoodsTitle.setText(goods.getTitle2());
            tvPrice.setText(goods.getPrice());
            tvSalesVolume.setText(String.format(context.getString(R.string.sales_volume), goods.getXiao_end()));
            // The commission view is always hidden in this adapter, whatever the goods holds.
            tvCommission.setVisibility(View.GONE);
            tvDiscount.setText(String.format(context.getString(R.string.discount), goods.getYouhui_jiner()));
            tvPriceFront.setText(context.getString(R.string.ic_money) + " " + goods.getPrice_old());
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // indexOf matches with equals and returns the first hit. Even positions 0, 2, … show
            // the right divider and odd ones show the left. A goods missing from the list gives
            // -1, and -1 % 2 is -1 in Java, so it takes the else branch.
            if (goodsList.indexOf(goods) % 2 == 0) {
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.VISIBLE);
            } else {
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.rl_content)
        void go(View view) {
            // A new GoodsExtraData is built on each click and attached to the goods, replacing any
            // earlier one, with user type fixed at 1.
            GoodsExtraData extraData = new GoodsExtraData();
            extraData.setPrice(goods.getPrice());
            extraData.setPrice_old(goods.getPrice_old());
            extraData.setXiao_end(goods.getXiao_end());
            extraData.setPrice(goods.getPrice());
            extraData.setQuan_rq_end(goods.getQuan_rq_end());
            extraData.setYouhui_jiner(goods.getYouhui_jiner());
            extraData.setYouhuiurl(goods.getYouhuiurl());
            extraData.setUser_type(1);
            goods.setExtraData(extraData);
            OpenActHelper.getInstance(context).openAct(goods);
        }
    }
}

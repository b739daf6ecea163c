package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.ZSZBean;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the ZSZ deals, drawn with the goods grid cell. A tap opens the deal through
 * OpenActHelper with the prices it showed.
 */
public class ZSZAGridAdapter extends BaseRecycleAdapter {
    private List<ZSZBean> zszList = new ArrayList<>();

    public ZSZAGridAdapter(Context context) {
        super(context);
    }

    /**
     * Page 1 replaces the items and any other page appends.
     */
    public void setList(int page, List<ZSZBean> list) {
        if (page == 1) {
            zszList.clear();
        }
        zszList.addAll(list);
        setDatas(zszList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods_grid, parent, false);
            return new GridViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class GridViewHolder extends BaseRecViewHolder {
        SimpleDraweeView ivGoods;
        TextView tvGoodsTitle;
        TextView tvPrice;
        TextView tvPriceFront;
        TextView tvSalesVolume;
        TextView tvCommission;
        TextView tvDiscount;
        TextView tvNew;
        View lineLeft;
        View lineRight;

        private ZSZBean zszBean;

        GridViewHolder(View view) {
            super(view);
            ivGoods = view.findViewById(R.id.iv_goods);
            tvGoodsTitle = view.findViewById(R.id.tv_goods_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvPriceFront = view.findViewById(R.id.tv_price_front);
            tvSalesVolume = view.findViewById(R.id.tv_sales_volume);
            tvCommission = view.findViewById(R.id.tv_commission);
            tvDiscount = view.findViewById(R.id.tv_discount);
            tvNew = view.findViewById(R.id.tv_new);
            lineLeft = view.findViewById(R.id.line_left);
            lineRight = view.findViewById(R.id.line_right);
            view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go();
                }
            });
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            zszBean = (ZSZBean) data;

            FrescoBuilder.Start(context, ivGoods, zszBean.getPic_url_for_w_l())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();
            tvNew.setVisibility(View.GONE);
            tvGoodsTitle.setText(zszBean.getTitle2());
            tvPrice.setText(zszBean.getAct_price());
            tvSalesVolume.setText(String.format(context.getString(R.string.sales_volume), zszBean.getVolume()));
            tvCommission.setVisibility(View.GONE);
            tvDiscount.setText(String.format(context.getString(R.string.discount), zszBean.getCoupon_amount()));
            tvPriceFront.setText(context.getString(R.string.ic_money) + " " + zszBean.getOrig_price());
            tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Left column cells draw the right divider and right column cells the left one.
            if (zszList.indexOf(zszBean) % 2 == 0) {
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.VISIBLE);
            } else {
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.GONE);
            }
        }

        private void go() {
            GoodsExtraData extraData = new GoodsExtraData();
            extraData.setPrice(zszBean.getAct_price());
            extraData.setPrice_old(zszBean.getOrig_price());
            extraData.setXiao_end(zszBean.getVolume());
            extraData.setYouhui_jiner(zszBean.getCoupon_amount());
            extraData.setUser_type(1);
            zszBean.setExtraData(extraData);
            OpenActHelper.getInstance(context).openAct(zszBean);
        }
    }
}

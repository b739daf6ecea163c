/*
 * Shows SearchGoods cards in a RecyclerView, each with an image, price and title. The list is
 * fixed at construction through setDatas. Each ViewHolder sizes its card to a third of the screen
 * width and fills it in setData. A click on the card, the title or the buy icon builds a
 * GoodsExtraData from the goods' coupon or discount fields and hands the goods to OpenActHelper to
 * open.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.List;

public class GoodsMenuAdapter extends BaseRecycleAdapter {

    public GoodsMenuAdapter(Context context, List<SearchGoods> goods) {
        super(context);
        setDatas(goods);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets this row; other types come from the base adapter.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_goods_menu, parent, false);
            return new ViewHolder(v);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.cardView)
        CardView cardView;
        private SearchGoods goods;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the card's parent in item_goods_menu to be a LinearLayout. Width
            // and height are both screen width / 3, so a 1080 px wide screen gives a 360 by 360
            // square card.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            params.width = JLongApp.getScreenW(context) / 3;
            params.height = JLongApp.getScreenW(context) / 3;
            cardView.setLayoutParams(params);
        }

        @Override
        public <T> void setData(T t) {
            super.setData(t);
            goods = (SearchGoods) t;
            FrescoBuilder.Start(context, ivGoods, goods.getPict_url()).build();
            // The price is prefixed with the ic_money string resource.
            tvPrice.setText(context.getString(R.string.ic_money) + goods.getZk_final_price());
            tvTitle.setText(goods.getTitle());
        }

        @OnClick({R.id.iv_buy, R.id.cardView, R.id.tv_title})
        public void clickBuy(View v) {
            GoodsExtraData extraData = new GoodsExtraData();
            // A coupon counts as present when coupon_amount is neither empty nor "0". A coupon of
            // "5" takes this branch with zk_final_price as the old price. An empty value or "0"
            // switches to discount mode, which uses reserve_price and goods_zk.
            if(!TextUtils.isEmpty(goods.getCoupon_amount()) && !"0".equals(goods.getCoupon_amount())){
                extraData.setZheKou(false);
                extraData.setPrice_old(goods.getZk_final_price());
                extraData.setYouhui_jiner(goods.getCoupon_amount());
                extraData.setQuan_rq_end(goods.getCoupon_end_time());
            }else{
                extraData.setZheKou(true);
                extraData.setPrice_old(goods.getReserve_price());
                extraData.setYouhui_jiner(goods.getGoods_zk());
                extraData.setQuan_rq_end(goods.getTk_total_sales());
            }
            // These fields are set the same way in both modes, with coupon_end_price used as the
            // shown price.
            extraData.setYouhuiurl(goods.getYouhuiurl());
            extraData.setPrice(goods.getCoupon_end_price());
            extraData.setXiao_end(goods.getTk_total_sales());
            extraData.setUser_type(goods.getUser_type());
            goods.setExtraData(extraData);
            OpenActHelper.getInstance(context).openAct(goods);
        }
    }
}

/*
 * Lists Goods search results as rows, each with an image, a title that starts with an inline icon,
 * coupon text and a price. setDatas(page, list) gathers pages into mGoodsList and gives the base
 * adapter the combined list. Each HomeListVH fills its row from one Goods. Tapping the title or
 * the coupon text opens the item through OpenActHelper, while tapping the image opens its large
 * picture instead.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索展示适配器
 */
public class SearchGoodsResultAdapter extends BaseRecycleAdapter {

    private List<Goods> mGoodsList;

    /**
     * Code in this class reads this field, which hides the base adapter's context field of the
     * same name.
     */
    protected Context context;

    public SearchGoodsResultAdapter(Context context) {
        super(context);
        mGoodsList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Page 1 replaces the content and any other page appends. The one-argument setDatas call then
     * reaches the base adapter's version with the accumulated list.
     */
    public void setDatas(int page, List<Goods> list) {
        if (page == 1) {
            this.mGoodsList.clear();
        }
        this.mGoodsList.addAll(list);
        setDatas(this.mGoodsList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets a row holder and other types are left to the base adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_main_list, parent, false);
            return new HomeListVH(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class HomeListVH extends BaseRecViewHolder {
        @BindView(R.id.iv_goods) ImageView ivGoods;
        @BindView(R.id.tv_goods_name) TextView tvGoodsName;
        @BindView(R.id.tv_goods_discount) TextView tvGoodsDiscount;
        //折扣价
        @BindView(R.id.tv_price_front) TextView tvPriceFront;
        //券后价
        @BindView(R.id.tv_price_after) TextView tvPriceAfter;
        //描述
        @BindView(R.id.tv_goods_decs) TextView tvGoodsDecs;

        private Goods goods;

        HomeListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // data must be a Goods, because any other type throws ClassCastException here.
            goods = (Goods) data;
            Glide.with(context)
                    .load(goods.getImg())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_loading_pic).error(R.mipmap.ic_error_load))
                    .into(ivGoods);
            // The icon bitmap is decoded from resources again on every bind.
            Bitmap iconShop = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_tianmao);
            AlignCenterImageSpan imageSpan = new AlignCenterImageSpan(context, iconShop);
            // The leading '*' only reserves a character for the icon span over range 0 to 1, and
            // the tab separates the icon from the title. For example, the title "Shoes" becomes
            // "*\tShoes", with the '*' drawn as the icon.
            SpannableString spanText = new SpannableString("*\t" + goods.getTitle());
            spanText.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGoodsName.setText(spanText);
            //优惠券提示文字说明
            tvGoodsDiscount.setText(goods.getYouhui_jiner() + "\u5143\u4f18\u60e0\u5238");
            // Concatenating with "" turns the price into text whatever its type.
            tvPriceAfter.setText("" + goods.getPrice());
            // Fresh params replace those from the layout file, so any other layout rules on
            // ivGoods are dropped. The image becomes a square half the reported screen width, for
            // example 540 by 540 on a 1080-wide screen, with a 20-pixel right margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = JLongApp.getScreenW(context) / 2;
            params.height = JLongApp.getScreenW(context) / 2;
            params.rightMargin = 20;
            ivGoods.setLayoutParams(params);
        }

        /**
         * The coupon text and the title open the same item.
         */
        @OnClick(R.id.tv_goods_discount)
        void clickBuy(View view) {
            OpenActHelper.getInstance(context).openAct(goods);
        }

        @OnClick(R.id.tv_goods_name)
        void clickTitle(View view) {
            OpenActHelper.getInstance(context).openAct(goods);
        }

        /**
         * The large image URL is wrapped in a BaseData with click type "image" so OpenActHelper
         * treats the tap as a picture view, not as a product.
         */
        @OnClick(R.id.iv_goods)
        void openPic(View view) {
            BaseData baseData = new BaseData();
            baseData.setExtraUrl(goods.getImg_big());
            baseData.setClick_type("image");
            OpenActHelper.getInstance(context).openAct(baseData);
        }
    }

}

/*
 * Shows a paged list of goods cards, each half the screen width minus a margin, with the image
 * height following the picture's own aspect ratio. setItemList gathers pages and tells the base
 * adapter where the new items start. ItemViewHolder.setData chooses between a picture-only card
 * and a card with text, and sizes the image from dimensions cached on Goods when it has them. It
 * caches the real dimensions once the image loads, and taps open the goods through OpenActHelper.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscoverV5Adapter extends BaseRecycleAdapter {
    private List<Goods> discoverItemList = new ArrayList<>();
    private Context context;
    private int itemHeight;//条目的高度

    public DiscoverV5Adapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Page 1 clears the list first, so startIndex is 0. Otherwise startIndex is the old size: 20
     * items followed by a page of 20 gives startIndex 20, the position of the first new item.
     */
    public void setItemList(int page, List<Goods> itemList) {
        if (page == 1) {
            discoverItemList.clear();
        }
        int startIndex = discoverItemList.size();
        discoverItemList.addAll(itemList);
        setDatas(discoverItemList, startIndex);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                //商品条目
                View v = LayoutInflater.from(context).inflate(R.layout.item_discover_v5_list, parent, false);
                return new ItemViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ItemViewHolder extends BaseRecViewHolder {
        @BindView(R.id.rl_content)
        View rlContent;
        @BindView(R.id.rl_text)
        View rlText;
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        private Goods goods;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            goods = (Goods) data;
            String imgUrl;
            // A non-empty img2 marks a picture-only card. The whole text block is hidden, and its
            // views are left untouched.
            if (!TextUtils.isEmpty(goods.getImg2())) {
                //我们的优选数据类型
                rlText.setVisibility(View.GONE);
                imgUrl = goods.getImg2();
            } else {
                //原来的商品
                rlText.setVisibility(View.VISIBLE);
                imgUrl = goods.getImg();
                tvDiscount.setText(String.format(context.getString(R.string.discount), goods.getYouhui_jiner()));
                tvGoodsName.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvGoodsName.setText(goods.getTitle2());
                tvPrice.setText(goods.getPrice());
                // The sales count is followed by a fixed suffix meaning "people have paid".
                tvSales.setText(goods.getXiao_end() + "人已付款");
                // An empty subtitle hides the view, so a recycled card does not keep an old one.
                if (!TextUtils.isEmpty(goods.getSubtitle())) {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(goods.getSubtitle());
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                }
            }

            // When an earlier load has stored the size, the image is sized before loading. Width
            // is the screen minus 29 dp, halved, and height keeps the ratio. On a 1080 px screen
            // where 29 dp is 87 px, the width is (1080 - 87) / 2 = 496, and an 800 x 1000 image
            // gets a height of 496 * 1000 / 800 = 620.
            if (goods.getImgH() != 0) {
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) ivGoods.getLayoutParams();
                imgParams.width = (JLongApp.getScreenW(context) - DensityUtil.dip2px(context, 29)) / 2;
                imgParams.height = (int) ((float) (imgParams.width * goods.getImgH()) / goods.getImgW());
                ivGoods.setLayoutParams(imgParams);
            }
            FrescoBuilder.Start(context, ivGoods, imgUrl)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // A null ImageInfo leaves the current size as it is.
                            if (imageInfo == null) {
                                return;
                            }
                            int height = imageInfo.getHeight();
                            int width = imageInfo.getWidth();
                            // Storing the decoded size on goods lets the next bind of this item
                            // take the pre-sizing path above.
                            goods.setImgW(width);
                            goods.setImgH(height);
                            // Posting defers the resize to a later message on the view's queue,
                            // and it uses the same formula as the pre-sizing step.
                            ivGoods.post(new Runnable() {
                                @Override
                                public void run() {
                                    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) ivGoods.getLayoutParams();
                                    imgParams.width = (JLongApp.getScreenW(context) - DensityUtil.dip2px(context, 29)) / 2;
                                    imgParams.height = (int) ((float) (imgParams.width * goods.getImgH()) / goods.getImgW());
                                    ivGoods.setLayoutParams(imgParams);
                                }
                            });
                        }
                    }).build();
        }

        @OnClick(R.id.rl_content)
        public void clickGoods(View view) {
            try {
                // price_old is price plus discount, so "10" and "2" give "12.0".
                GoodsExtraData goodsExtraData = new GoodsExtraData();
                goodsExtraData.setPrice(goods.getPrice());
                String s = String.valueOf(Float.parseFloat(goods.getPrice()) + Float.parseFloat(goods.getYouhui_jiner()));
                goodsExtraData.setPrice_old(s);
                goodsExtraData.setXiao_end(goods.getXiao_end());
                goodsExtraData.setQuan_rq_end(goods.getQuan_rq_end());
                goodsExtraData.setYouhui_jiner(goods.getYouhui_jiner());
                goodsExtraData.setYouhuiurl(goods.getYouhuiurl());
                goods.setExtraData(goodsExtraData);

            } catch (Exception e) {
                // If building the extra data throws, for example when a price string does not
                // parse, no extra data is attached and the goods still open below.
                goods.setExtraData(null);
            }
            OpenActHelper.getInstance(context).openAct(goods);
        }
    }
}

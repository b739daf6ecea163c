/*
 * Shows the goods of one discover section as a row of tiles, each a third of the screen wide, and
 * can end the row with a "see more" tile. setItemList copies the goods, may append an empty Goods
 * as a marker, and hands the list to the base adapter. Each ItemViewHolder.setData then uses the
 * item's position to choose between drawing a goods tile and the marker tile. Tapping a goods tile
 * opens it through OpenActHelper, and tapping the marker calls the LookMore callback supplied by
 * the owner.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscoverItemAdapter extends BaseRecycleAdapter {
    private List<Goods> discoverItemList = new ArrayList<>();
    private Context context;
    private int itemWidth;//条目的宽度
    private int itemHeight;//条目的高度
    private LookMore lookMore;

    DiscoverItemAdapter(Context context, LookMore lookMore) {
        super(context);
        this.context = context;
        // 50 px is subtracted before dividing, so a 1080 px screen gives (1080 - 50) / 3 = 343 px
        // per tile.
        this.itemWidth = (JLongApp.getScreenW(context) - 50) / 3;
        this.lookMore = lookMore;
    }

    /**
     * The list is rebuilt from scratch on each call. With 10 goods and itemNum 25 it becomes 11
     * entries, the last one an empty Goods. With 10 goods and itemNum 10 no marker is added.
     */
    void setItemList(List<Goods> itemList, int itemNum) {
        discoverItemList.clear();
        discoverItemList.addAll(itemList);
        //还有更多数据时,添加一个虚拟数据标示 查看更多
        if (discoverItemList.size() >= 10 && itemNum > 10) {
            Goods goods = new Goods();
            discoverItemList.add(goods);
        }
        setDatas(discoverItemList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is built here, and any other type falls back to the base adapter.
        switch (viewType) {
            case 0:
                //商品条目
                View v = LayoutInflater.from(context).inflate(R.layout.item_discover_item_list, parent, false);
                return new ItemViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ItemViewHolder extends BaseRecViewHolder {
        @BindView(R.id.rl_content)
        View rlContent;
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.ll_more)
        View llMore;
        private Goods goods;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            goods = (Goods) data;
            // indexOf finds the first entry equal to goods, so the check below depends on how
            // Goods defines equality.
            int index = discoverItemList.indexOf(goods);
            // In any list of 11 or more entries, the last entry is drawn as the 30 dp "more" tile
            // and every goods view is hidden.
            if (discoverItemList.size() >= 11 && index == discoverItemList.size() - 1) {
                //最后一个 添加查看更多
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = DensityUtil.dip2px(context, 30);
                rlContent.setLayoutParams(layoutParams);
                llMore.setVisibility(View.VISIBLE);
                ivGoods.setVisibility(View.GONE);
                tvGoodsName.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
            } else {
                // Holders are recycled, so this branch must undo what the marker branch hid and
                // reset the width it shrank.
                llMore.setVisibility(View.GONE);
                ivGoods.setVisibility(View.VISIBLE);
                tvDiscount.setText(String.format(context.getString(R.string.discount), goods.getYouhui_jiner()));
                tvDiscount.setVisibility(View.VISIBLE);
                tvGoodsName.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                FrescoBuilder.Start(context, ivGoods, goods.getImg()).build();
                // The image becomes a square with sides of itemWidth. These params are changed in
                // place rather than reassigned.
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) ivGoods.getLayoutParams();
                imgParams.width = itemWidth;
                imgParams.height = itemWidth;
                tvGoodsName.setText(goods.getTitle2());
                tvPrice.setText(goods.getPrice());

                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = itemWidth;
                rlContent.setLayoutParams(layoutParams);
                // Only the first nonzero measured height is kept. Before layout the measurement is
                // 0, so a later bind tries again.
                if (itemHeight == 0)
                    itemHeight = rlContent.getMeasuredHeight();
            }
        }

        @OnClick(R.id.ll_more)
        public void clickMore(View view) {
            // Delegates to the callback given at construction, and the adapter does nothing else
            // for the marker.
            lookMore.clickMore();
        }

        @OnClick(R.id.rl_content)
        public void clickGoods(View view) {
            // The extra data carries the pre-discount price as price plus discount, so price "10"
            // and discount "2" give "12.0". Both strings must parse as floats, or parseFloat
            // throws and the click ends before openAct.
            GoodsExtraData goodsExtraData = new GoodsExtraData();
            goodsExtraData.setPrice(goods.getPrice());
            String s = String.valueOf(Float.parseFloat(goods.getPrice()) + Float.parseFloat(goods.getYouhui_jiner()));
            goodsExtraData.setPrice_old(s);
            goodsExtraData.setXiao_end(goods.getXiao_end());
            goodsExtraData.setQuan_rq_end(goods.getQuan_rq_end());
            goodsExtraData.setYouhui_jiner(goods.getYouhui_jiner());
            goodsExtraData.setYouhuiurl(goods.getYouhuiurl());
            // The extra data is attached to the Goods object held in the list, so it stays on that
            // item after the click.
            goods.setExtraData(goodsExtraData);
            OpenActHelper.getInstance(context).openAct(goods);
        }
    }

    /**
     * Implemented by the owner of this adapter to react when the "more" tile is tapped.
     */
    public interface LookMore {
        void clickMore();
    }
}

/*
 * Shows similar Goods as fixed-width cards. The adapter computes one card width from the screen
 * width when it is built. Each holder sizes its image to a square of that width and its root to
 * the same width, then fills the name, price and coupon text. A tap copies the item's price and
 * coupon fields into a GoodsExtraData and opens the item through OpenActHelper. setGoods replaces
 * the data outright, with no paging.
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
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.List;

public class SimilarGoodsAdapter extends BaseRecycleAdapter {

	/**
	 * Shared by every card. For example, on a 1080-wide screen it is (1080 + 80) / 3, and 1160 / 3
	 * truncates to 386 pixels.
	 */
	private int itemWidth;
	private int itemHeight;

	public SimilarGoodsAdapter(Context context) {
		super(context);
		itemWidth = (JLongApp.getScreenW(context) + 80) / 3;
	}

	/**
	 * The list is handed over as given, replacing any earlier content.
	 */
	public void setGoods(List<Goods> goodsList) {
		setDatas(goodsList);
	}

	@Override
	public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only view type 0 gets a card and other types are left to the base adapter.
		if (viewType == 0) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_similar_list, parent, false);
			return new ItemViewHolder(view);
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	public class ItemViewHolder extends BaseRecViewHolder {

		@BindView(R.id.rl_content) View rlContent;
		@BindView(R.id.iv_goods) SimpleDraweeView ivGoods;
		@BindView(R.id.tv_discount) TextView tvDiscount;
		@BindView(R.id.tv_price) TextView tvPrice;
		@BindView(R.id.tv_goods_name) TextView tvGoodsName;
		@BindView(R.id.ll_more) View llMore;

		private Goods goods;

		ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public <T> void setData(T data) {
			super.setData(data);
			goods = (Goods) data;
			// Each bind sets these visibilities explicitly, so a reused holder never keeps the
			// state of an earlier item.
			llMore.setVisibility(View.GONE);
			ivGoods.setVisibility(View.VISIBLE);
			tvDiscount.setText(String.format(context.getString(R.string.discount), goods.getYouhui_jiner()));
			tvGoodsName.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.VISIBLE);
			FrescoBuilder.Start(context, ivGoods, goods.getImg()).setIsRadius(true, 10.0F).build();
			// The cast requires the image's parent to be a RelativeLayout. The existing params are
			// changed in place to make the image a square of itemWidth.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGoods.getLayoutParams();
			layoutParams.width = itemWidth;
			layoutParams.height = itemWidth;
			tvGoodsName.setText(goods.getTitle2());
			tvPrice.setText(goods.getPrice());

			// The width of MATCH_PARENT is overwritten with itemWidth at once, so only the
			// wrap-content height is kept and every card has the same width.
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			params.width = itemWidth;
			rlContent.setLayoutParams(params);
		}

		@OnClick(R.id.rl_content)
		public void clickGoods(View v){
			// Unlike the search adapter, this copies the item's own price, old price and coupon
			// fields directly, without a coupon-or-discount choice.
			GoodsExtraData extraData = new GoodsExtraData();
			extraData.setPrice(goods.getPrice());
			extraData.setPrice_old(goods.getPrice_old());
			extraData.setXiao_end(goods.getXiao_end());
			extraData.setPrice(goods.getPrice());
			extraData.setQuan_rq_end(goods.getQuan_rq_end());
			extraData.setYouhui_jiner(goods.getYouhui_jiner());
			extraData.setYouhuiurl(goods.getYouhuiurl());
			// The user type is fixed at 1 for every similar item rather than taken from the item.
			extraData.setUser_type(1);
			goods.setExtraData(extraData);
			OpenActHelper.getInstance(context).openAct(goods);
		}
	}
}

package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.CollectObj;
import com.miriro.jlongwork.ui.activity.SimilarGoodsActivity;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.swipe.SwipeItemLayout;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of collected items. Rows are bound through HomeListVH, and both adapter flags
 * are read fresh on every bind.
 */
public class CollectListAdapter extends BaseRecycleAdapter {

    protected Context context;
    private ItemSelector itemSelector;
    private boolean simple;
    private List<CollectObj> collectList = new ArrayList<>();
    private boolean canDelete;
    private String contentType;


    public CollectListAdapter(Context context, String type, ItemSelector itemSelector) {
        super(context);
        this.context = context;
        this.contentType = type;
        this.simple = false;
        this.itemSelector = itemSelector;
    }

    public CollectListAdapter(Context context, String type, boolean simple, ItemSelector itemSelector) {
        super(context);
        this.context = context;
        this.contentType = type;
        this.simple = simple;
        this.itemSelector = itemSelector;
    }

    /**
     * Keeps its own reference to the list, used by removeItem and showTime, besides handing it to
     * setDatas.
     */
    public void setList(List<CollectObj> collectList) {
        this.collectList = collectList;
        setDatas(collectList);
    }

    /**
     * Only removes from the list passed to setList. No notify call is made here, so the caller
     * refreshes the view.
     */
    public void removeItem(CollectObj item) {
        collectList.remove(item);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the collect row; every other type is built by the base adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collect_list, parent, false);
            return new HomeListVH(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Read only when a row is bound, so rows already on screen change only after they are bound
     * again.
     */
    public void canDelete(boolean collect) {
        canDelete = collect;
    }

    public interface ItemSelector {
        void selectItem(CollectObj object);

        void deleteItem(CollectObj object);
    }

    class HomeListVH extends BaseRecViewHolder {
        @BindView(R.id.tv_time_line)
        TextView tvTimeLine;
        @BindView(R.id.right_menu)
        TextView rightMenu;
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_use_limit)
        TextView tvUseLimit;
        @BindView(R.id.tv_failure)
        TextView tvFailure;
        @BindView(R.id.tv_price_icon)
        TextView tvPriceIcon;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_front)
        TextView tvPriceFront;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_find)
        TextView tvFind;
        @BindView(R.id.tv_delete)
        IconTextView tvDelete;
        @BindView(R.id.ll_collect)
        RelativeLayout llCollect;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipeLayout;
        @BindView(R.id.line_bottom)
        View lineBottom;
        private CollectObj collectObj;

        HomeListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T t) {
            super.setData(t);
            collectObj = (CollectObj) t;

            FrescoBuilder.Start(context, ivGoods, collectObj.getImg()).build();
            tvGoodsName.setText(collectObj.getTitle());
            tvPrice.setText(collectObj.getPrice());
            tvPriceFront.setText(context.getString(R.string.ic_money) + " " + collectObj.getPrice_old());
            // setFlags replaces the whole flag set, so the strike-through survives view recycling
            // rather than piling up.
            tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Any status other than "1" takes the failed branch. A null status throws here.
            if (collectObj.getStatus().equals("1")) {
                if (simple) {
                    tvUseLimit.setVisibility(View.GONE);
                } else {
                    tvUseLimit.setVisibility(View.VISIBLE);
                    if ("my_viewlog".equals(contentType)) {
                        tvUseLimit.setText(context.getString(R.string.look_time) + collectObj.getCreate_time());
                    } else {
                        tvUseLimit.setText(context.getString(R.string.collect_time) + collectObj.getCreate_time());
                    }
                }
                tvFailure.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.VISIBLE);
                // The amount is parsed as a float and rounded half up, e.g. "12.5" shows 13 and
                // "12.4" shows 12. Non-numeric text throws NumberFormatException.
                tvDiscount.setText(String.format(context.getString(R.string.discount), String.valueOf(Math.round(Float.parseFloat(collectObj.getYouhui_jiner())))));
                tvDelete.setVisibility(View.GONE);
            } else {
                tvUseLimit.setVisibility(View.GONE);
                tvFailure.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.GONE);
                // Both branches set visibility because a recycled holder keeps whatever the
                // previous item left.
                if (canDelete) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }
            // Simple mode never swipes, whatever canDelete says.
            if (simple) {
                swipeLayout.setSwipeEnable(false);
            } else {
                swipeLayout.setSwipeEnable(canDelete);
                JLongLogs.e("canDelete==" + canDelete);
            }
        }

        @OnClick(R.id.tv_delete)
        public void clickDelete(View view) {
            itemSelector.deleteItem(collectObj);
        }

        /**
         * The swipe menu is closed after deleting so the reused row does not come back open.
         */
        @OnClick(R.id.right_menu)
        public void clickMenu(View view) {
            itemSelector.deleteItem(collectObj);
            swipeLayout.close();
        }

        @OnClick(R.id.ll_collect)
        public void clickItem(View view) {
            itemSelector.selectItem(collectObj);
        }

        @OnClick(R.id.tv_find)
        public void clickFind(View view) {
            Intent intent = new Intent(context, SimilarGoodsActivity.class);
            intent.putExtra("EXTRA_CLICK_TYPE", collectObj.getClick_type());
            intent.putExtra("EXTRA_CLICK_VALUE", collectObj.getClick_value());
            context.startActivity(intent);
        }
    }

    /**
     * True for the first item, or when the first 10 characters of create_time differ from the
     * previous item's. On any exception it stays true, e.g. a string shorter than 10 characters,
     * or an item not in the list (index -1).
     */
    private boolean showTime(CollectObj collectObj) {
        int index = collectList.indexOf(collectObj);
        boolean shouldShow = true;
        if (index == 0) {
            shouldShow = true;
        } else {
            try {
                shouldShow = !collectList.get(index).getCreate_time().substring(0, 10).equals(collectList.get(index - 1).getCreate_time().substring(0, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shouldShow;
    }
}

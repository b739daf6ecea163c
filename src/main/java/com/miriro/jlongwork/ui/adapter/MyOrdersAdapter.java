/*
 * Lists the user's orders page by page on top of BaseRecycleAdapter, using view type 0 for order
 * rows. setOrderList merges each loaded page into one list and passes it to setDatas. Each
 * ViewHolder shows an order's image, time, title, status and a three-line summary, and a tap on
 * the row opens PrizeDetailsActivity for that order.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.YGConstant;
import com.miriro.jlongwork.entity.MyOrder;
import com.miriro.jlongwork.ui.activity.PrizeDetailsActivity;
import com.miriro.jlongwork.utils.FrescoBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends BaseRecycleAdapter {

    private List<MyOrder> orderList = new ArrayList<>();

    public MyOrdersAdapter(Context context) {
        super(context);
    }

    public void setOrderList(int page, List<MyOrder> orderList) {
        // Page 1 starts over and any other page number appends. For example, pages 1 and then 2 of
        // 10 orders each give 20 rows, and loading the same page twice appends it twice.
        if (page == 1)
            this.orderList.clear();
        this.orderList.addAll(orderList);
        setDatas(this.orderList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_orders_list, parent, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_rule)
        TextView tvRule;


        private MyOrder order;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener field is set by its initializer before this constructor body runs, so a
            // non-null listener is attached here.
            view.setOnClickListener(listener);
        }


        @Override
        public <T> void setData(T data) {
            super.setData(data);
            order = (MyOrder) data;
            // A null image address is replaced by an empty string before loading.
            FrescoBuilder.Start(context, image, order.getImg() == null ? "" : order.getImg()).build();
            tvTime.setText(order.getCreatetime());
            tvTitle.setText(order.getPtitle());
            tvStatus.setText(YGConstant.getOStatusStr(order.getStatus()));
            // The summary has three lines: the number of lottery codes owned (the size of p_subs),
            // draw progress as participants over the needed count, and the end time.
            tvRule.setText("已拥有：" + order.getP_subs().size() + " 个抽奖码");
            tvRule.append("\n");
            tvRule.append("开奖进度：" + order.getO_count() + " / " + order.getNeed_count());
            tvRule.append(" (参与人数) ");
            tvRule.append("\n");
            tvRule.append("活动截止：" + order.getEndtime());
        }

        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrizeDetailsActivity.class);
                // order is the item from the latest setData, so a tap opens the order this row
                // currently shows, passing its pid under "EXTRA_DATA".
                intent.putExtra("EXTRA_DATA", order.getPid());
                context.startActivity(intent);
            }
        };
    }

}

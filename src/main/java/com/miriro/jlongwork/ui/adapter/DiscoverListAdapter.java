/*
 * Shows a list of discover sections, each with a title, a total-count link and its own horizontal
 * row of goods. setDynamicList collects pages of Discover items and passes the whole list to the
 * base adapter. Each DiscoverViewHolder owns one DiscoverItemAdapter for its nested row and
 * refills it on every bind. The total-count link and the nested "more" tile both open the section
 * through the same LookMore callback.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Discover;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListAdapter extends BaseRecycleAdapter {
    private List<Discover> discoverList = new ArrayList<>();
    private Context context;

    public DiscoverListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Page 1 replaces the list and any other page appends to it, so 10 sections on page 1 and then
     * 10 on page 2 leave 20.
     */
    public void setDynamicList(int page, List<Discover> list) {
        if (page == 1) {
            discoverList.clear();
        }
        discoverList.addAll(list);
        setDatas(discoverList);
    }


    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 is left to the base adapter.
        switch (viewType) {
            case 0:
                //发现列表条目
                View v = LayoutInflater.from(context).inflate(R.layout.item_discover_list, parent, false);
                return new DiscoverViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class DiscoverViewHolder extends BaseRecViewHolder {
        @BindView(R.id.tv_recommend_title)
        TextView tvRecommendTitle;
        @BindView(R.id.block_order)
        View blockOrder;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.recyclerView)
        MyRecyclerView recyclerView;
        //条目 adapter
        private DiscoverItemAdapter itemAdapter;
        private Discover discover;
        /**
         * Reads the discover field when tapped, so after recycling it opens whichever section the
         * holder shows now. This initializer runs before the constructor body, so lookMore is
         * already set when the nested adapter receives it.
         */
        private DiscoverItemAdapter.LookMore lookMore = new DiscoverItemAdapter.LookMore() {
            @Override
            public void clickMore() {
                OpenActHelper.getInstance(context).openAct(discover);
            }
        };

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            discover = (Discover) data;
            // Only the section at index 0 uses the plain recommend title, and every other section
            // shows the order title and block.
            int index = discoverList.indexOf(discover);
            if (index == 0) {
                //第一个是没有排序
                tvRecommendTitle.setVisibility(View.VISIBLE);
                tvOrderTitle.setVisibility(View.GONE);
                blockOrder.setVisibility(View.GONE);
                tvRecommendTitle.setText(discover.getTitle());
            } else {
                tvRecommendTitle.setVisibility(View.GONE);
                tvOrderTitle.setVisibility(View.VISIBLE);
                blockOrder.setVisibility(View.VISIBLE);
                tvOrderTitle.setText(discover.getTitle());
            }
            // item_num is the section's total count, and the nested adapter also uses it to decide
            // whether to add a "more" tile.
            tvMore.setText(String.format(context.getString(R.string.total_num), discover.getItem_num()));
            itemAdapter.setItemList(discover.getMs_list(), discover.getItem_num());
        }

        @OnClick(R.id.tv_more)
        public void clickMore(View view) {
            lookMore.clickMore();
        }

        DiscoverViewHolder(View itemView) {
            super(itemView);
            // Binding must come before recyclerView is used on the next lines.
            ButterKnife.bind(this, itemView);
            // One nested adapter is made per holder and reused across rebinds, with setData
            // swapping its contents.
            itemAdapter = new DiscoverItemAdapter(context, lookMore);
            recyclerView.setLayoutM(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(itemAdapter);
        }
    }
}

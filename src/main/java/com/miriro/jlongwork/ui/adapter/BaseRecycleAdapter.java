package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's list adapters. Positions are laid out as: the header views (setHeadViews),
 * then one row per data item (view type 0, bound through BaseRecViewHolder.setData), then one
 * footer row, so getItemCount is headers + data + 1 and the last position is always the footer.
 * The footer shows a loading line while isLoadMore is true and the end message otherwise; it is
 * drawn only after showFooterV(true). Subclasses inflate their own rows for type 0 and leave the
 * other types to onCreateViewHolder here.
 */
public class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecViewHolder> {
    /**
     * Header i has view type TYPE_HEADER + i, so each header view gets its own holder. Neither
     * value may clash with the data types subclasses use (0, 101, 102).
     */
    private static final int TYPE_HEADER = 10000;
    private static final int TYPE_FOOTER = 9999;

    protected Context context;
    protected List<View> headerVs = new ArrayList<>();
    private List datas = new ArrayList();

    private boolean showFooter;
    private boolean loadMore;
    private String endMsg;
    private ClickLoadMore clickLoadMore;

    /**
     * The holder last bound at each adapter position, for callers that update a visible row
     * directly (ShowVideoListActivity).
     */
    private Map<Integer, BaseRecViewHolder> vHolderMap = new HashMap<>();

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept, not copied, so subclasses may pass the list they accumulate pages in.
     */
    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Same as setDatas(List), but only the items from startIndex on are announced as inserted,
     * so rows already laid out (e.g. in a staggered grid) stay in place. 0 rebinds everything.
     */
    public void setDatas(List datas, int startIndex) {
        this.datas = datas;
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerVs.size() + startIndex, datas.size() - startIndex);
        }
    }

    public List getDatas() {
        return datas;
    }

    /**
     * Replaces the header views. Set them before the adapter is attached to its list.
     */
    public void setHeadViews(View... views) {
        headerVs.clear();
        headerVs.addAll(Arrays.asList(views));
        notifyDataSetChanged();
    }

    public void showFooterV(boolean show) {
        this.showFooter = show;
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setEndMsg(String endMsg) {
        this.endMsg = endMsg;
        notifyItemChanged(getItemCount() - 1);
    }

    public String getEndMsg() {
        return endMsg;
    }

    public void setClickLoadMore(ClickLoadMore clickLoadMore) {
        this.clickLoadMore = clickLoadMore;
    }

    public BaseRecViewHolder getVHolderMapFromPos(int position) {
        return vHolderMap.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerVs.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headerVs.size() + datas.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        View headerV = headerVs.get(viewType - TYPE_HEADER);
        // Header views are mostly inflated without a parent; they span the list's width.
        if (headerV.getLayoutParams() == null) {
            headerV.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseRecViewHolder(headerV);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        // A recycled holder leaves the position it showed before.
        vHolderMap.values().remove(holder);
        vHolderMap.put(position, holder);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            ((FooterHolder) holder).bindFooter();
        } else if (viewType == 0) {
            holder.setData(datas.get(position - headerVs.size()));
        }
    }

    @Override
    public int getItemCount() {
        return headerVs.size() + datas.size() + 1;
    }

    /**
     * Called when the footer is tapped while more data can be loaded.
     */
    public interface ClickLoadMore {
        void clickLoadMore();
    }

    /**
     * The footer row: a progress wheel with the loading text, or the end message. When hidden it
     * is sized 0 x 0, so it takes no room in vertical or horizontal lists.
     */
    private class FooterHolder extends BaseRecViewHolder {
        private ProgressBar pbLoading;
        private TextView tvMsg;

        FooterHolder(Context ctx) {
            super(new LinearLayout(ctx));
            LinearLayout llFooter = (LinearLayout) itemView;
            llFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            llFooter.setOrientation(LinearLayout.HORIZONTAL);
            llFooter.setGravity(Gravity.CENTER);
            llFooter.setMinimumHeight(DensityUtil.dip2px(ctx, 40));

            int wheel = DensityUtil.dip2px(ctx, 16);
            pbLoading = new ProgressBar(ctx);
            LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(wheel, wheel);
            pbParams.rightMargin = DensityUtil.dip2px(ctx, 6);
            llFooter.addView(pbLoading, pbParams);

            tvMsg = new TextView(ctx);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvMsg.setTextColor(Color.parseColor("#999999"));
            llFooter.addView(tvMsg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMore && clickLoadMore != null) {
                        clickLoadMore.clickLoadMore();
                    }
                }
            });
        }

        void bindFooter() {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (!showFooter) {
                params.width = 0;
                params.height = 0;
                itemView.setVisibility(View.GONE);
                return;
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
            if (loadMore) {
                pbLoading.setVisibility(View.VISIBLE);
                tvMsg.setText(R.string.loading2);
            } else {
                pbLoading.setVisibility(View.GONE);
                tvMsg.setText(TextUtils.isEmpty(endMsg) ? "" : endMsg);
            }
        }
    }
}

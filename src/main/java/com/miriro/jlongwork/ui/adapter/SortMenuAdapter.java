/*
 * Draws a row of sort tabs, each an equal share of the screen width, and reports taps to an
 * ItemSelector together with a direction flag. The adapter holds the titles and the highlighted
 * index currentPos, and each holder keeps its own position and direction and reads both adapter
 * fields on bind. Tapping another tab moves currentPos and rebinds all rows, while tapping the
 * current tab flips that holder's direction. Tab 2 can be set to report taps without becoming
 * highlighted.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

import java.util.List;

public class SortMenuAdapter extends RecyclerView.Adapter<SortMenuAdapter.ViewHolder> {

    private Context context;

    /**
     * The constructor replaces this default with its argument and updateTabs replaces it again;
     * the item count and the tab width follow its length.
     */
    private String[] tabTitle = new String[]{"综合排序", "销量优先", "价格低优先"};

    private ItemSelector itemSelector;
    private int currentPos = 0;
    private boolean clickThird; // 是否可以选中第三个

    public SortMenuAdapter(Context context, String[] tabTitle, ItemSelector itemSelector, boolean clickThird) {
        this.context = context;
        this.tabTitle = tabTitle;
        this.itemSelector = itemSelector;
        this.clickThird = clickThird;
    }

    public void updateTabs(List<String> list) {
        // toArray builds a new array, so later changes to the list show only after another
        // updateTabs call.
        this.tabTitle = list.toArray(new String[list.size()]);
        notifyDataSetChanged();
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_menu, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return tabTitle.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sort)
        IconTextView tvSort;

        @BindView(R.id.tv_menu_title)
        TextView tvMenuTitle;

        @BindView(R.id.ll_content)
        LinearLayout llContent;
        private int pos;
        /**
         * Belongs to the holder rather than to a tab index, so it survives rebinds of this holder
         * and flips on each repeat tap.
         */
        private boolean up;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // If getScreenW returns 1080 and there are 3 titles, each tab is 360 wide; integer
            // division drops the remainder, so 1081 also gives 360.
            layoutParams.width = JLongApp.getScreenW(context) / tabTitle.length;
            llContent.setLayoutParams(layoutParams);
            tvMenuTitle.setText(tabTitle[position]);
            pos = position;
            tvSort.setText(up ? R.string.ic_arrow_up : R.string.ic_arrow_down);

            // the third tab stays highlighted for both the current position and the one after it
            if (position == 2) {
                if (currentPos == position || currentPos == (position + 1)) {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                    tvSort.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                } else {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
                    tvSort.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
                }
            } else {
                // Both colors are set in every branch so that a recycled holder never keeps an old
                // highlight.
                if (currentPos == position) {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                    tvSort.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                } else {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
                    tvSort.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
                }
            }

            if (position == 0) {
                tvSort.setVisibility(View.GONE);
            }

            tvSort.setVisibility(View.GONE);
        }

        @OnClick(R.id.ll_content)
        public void clickMenu(View view) {
            if (itemSelector != null) {
                // With clickThird false, tab 2 reports the tap with its unchanged direction and
                // returns before currentPos or up change, so a tap never highlights it.
                if (pos == 2 && !clickThird) {
                    itemSelector.itemSelected(pos, up);
                    return;
                }

                // A tap on a new tab only highlights it and keeps the direction, while a tap on
                // the current tab flips up and swaps the arrow in place without a rebind.
                if (pos != currentPos) {
                    setCurrentPos(pos);
                } else {
                    up = !up;
                    tvSort.setText(up ? R.string.ic_arrow_up : R.string.ic_arrow_down);
                }
                itemSelector.itemSelected(pos, up);
            }
        }
    }


    public interface ItemSelector {
        void itemSelected(int pos, boolean up);
    }
}

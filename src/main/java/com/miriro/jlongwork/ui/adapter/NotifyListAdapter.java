/*
 * Backs a paged, swipe-to-delete list of JLNotify items. setData appends a page, or replaces the
 * list when given page 1, and deleteData removes one item by id or clears all items. Each
 * ViewHolder fills its texts from one JLNotify. Taps on a row and on its delete menu go to the
 * ItemSelector passed to the constructor; the list itself changes only through setData and
 * deleteData.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.JLNotify;
import com.miriro.jlongwork.ui.widget.swipe.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class NotifyListAdapter extends BaseRecycleAdapter {
    /**
     * Set to the same context that is passed to super; the holders and onCreateViewHolder read
     * this field.
     */
    protected Context context;

    private List<JLNotify> notifyList = new ArrayList<>();

    private ItemSelector itemSelector;

    public NotifyListAdapter(Context context, ItemSelector itemSelector) {
        super(context);
        this.context = context;
        this.itemSelector = itemSelector;
    }


    /**
     * Any page other than 1 appends, so pages must arrive in order. For example, page 1 with 10
     * items and then page 2 with 10 items gives 20 rows, and a repeated page 2 would add the same
     * 10 again.
     */
    public void setData(int page, List<JLNotify> list) {
        if (page == 1) {
            notifyList.clear();
        }
        notifyList.addAll(list);
        setDatas(notifyList);
    }


    /**
     * A null or empty id clears the whole list instead of removing a single item.
     */
    public void deleteData(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (JLNotify item : notifyList) {
                // Only the first match is removed, and the break leaves the loop right after the
                // removal.
                if (item.getId().equals(id)) {
                    notifyList.remove(item);
                    break;
                }
            }
        } else {
            notifyList.clear();
        }
        setDatas(notifyList);
        notifyDataSetChanged();
    }



    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_notify_list, parent, false);
            return new ViewHolder(view);
        } else return super.onCreateViewHolder(parent, viewType);
    }


    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipeLayout;

        private JLNotify notify;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            notify = (JLNotify) data;
            tvTitle.setText(notify.getTitle());
            tvContent.setText(notify.getMemo());
            tvTime.setText(notify.getCreate_time());
            // Swiping is turned on at every bind, because holders are reused for different rows.
            swipeLayout.setSwipeEnable(true);
        }

        @OnClick(R.id.rl_content)
        public void clickItem(View view) {
            itemSelector.selectItem(notify);
        }

        @OnClick(R.id.right_menu)
        public void clickMenu(View view) {
            // The holder only asks the selector to delete and then closes the swipe; the row stays
            // until deleteData is called.
            itemSelector.deleteItem(notify);
            swipeLayout.close();
        }

    }


    public interface ItemSelector {
        void selectItem(JLNotify notify);

        void deleteItem(JLNotify notify);
    }
}

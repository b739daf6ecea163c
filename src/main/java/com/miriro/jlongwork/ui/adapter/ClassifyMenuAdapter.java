/*
 * Drives the category menu, with one row per type name and one row highlighted as selected. The
 * selected index lives in the adapter rather than in any row. A tap updates that index, tells the
 * callback the new position, and redraws all rows so only the tapped row keeps the highlight.
 * setSelectPos moves the highlight from outside without calling the callback.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 类型栏适配器
 */
public class ClassifyMenuAdapter extends RecyclerView.Adapter<ClassifyMenuAdapter.ViewHolder> {

    private List<String> menuList = new ArrayList<>();
    private Context mContext;
    /**
     * The index starts at 0, so the first row is highlighted before any tap or setSelectPos call.
     * It is not checked against the list size.
     */
    private int selectPos = 0;
    /**
     * The callback is called on every tap with no null check, so the constructor must receive a
     * non-null callback.
     */
    private SelectTypeCallback mCallback;

    public interface SelectTypeCallback {
        void selectMenu(int pos);
    }

    public ClassifyMenuAdapter(Context mContext, SelectTypeCallback callback) {
        this.mContext = mContext;
        this.mCallback = callback;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it.
     */
    public void setTypeList(List<String> systemList) {
        menuList = systemList;
        notifyDataSetChanged();
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_type_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setItemData(menuList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_menu_title)
        TextView tvMenuTitle;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        private int position;
        private String typeItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setItemData(String item, int pos) {
            // The position is saved so the click handler knows which row it belongs to. It is
            // refreshed on every bind because the holder may be reused for another row.
            this.position = pos;

            tvMenuTitle.setText(item);
            // The icon is hidden on every row, selected or not.
            ivMenu.setVisibility(View.GONE);
            // The selected row gets theme-coloured text on white, and the others get gray_66 text
            // on gray_f7. Both branches set both colours, so a reused row never keeps the other
            // state's look.
            if (selectPos == position) {
                tvMenuTitle.setTextColor(Color.RED);
                tvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                llContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                tvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
                llContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_f7));
            }

        }

        @OnClick(R.id.ll_content)
        public void select(View view) {
            // selectPos is updated before the callback runs. The full redraw afterwards removes
            // the highlight from the row that was selected before.
            selectPos = position;
            mCallback.selectMenu(position);
            notifyDataSetChanged();
        }
    }
}

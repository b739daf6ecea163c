/*
 * Lists sort options as a single-choice RecyclerView, where a row is marked selected when its
 * index equals currentPos. A tap stores the row's index in currentPos and rebinds every row, so
 * the previous choice loses its selected state. Callers read the choice back through
 * getCurrentPos.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;

public class SortMenuItemAdapter extends RecyclerView.Adapter<SortMenuItemAdapter.ViewHolder> {

    private Context context;

    /**
     * The constructor overwrites this default, so the list shows whatever array the caller passes.
     */
    private String[] tabTitle = new String[]{"综合排序", "销量优先", "价格低优先"};

    private int currentPos = 0;

    public SortMenuItemAdapter(Context context, String[] tabTitle) {
        this.context = context;
        this.tabTitle = tabTitle;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_button_sort, parent, false);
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

        @BindView(R.id.tv_sort)
        TextView tvSort;


        private int pos;
        private boolean up;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            pos = position;
            tvSort.setText(tabTitle[position]);
            // The selected state is written on every bind, true or false, so recycled rows drop a
            // stale selection.
            tvSort.setSelected(currentPos == position);
        }

        @OnClick(R.id.tv_sort)
        public void clickMenu(View view) {
            // Nothing outside the adapter is notified here, so the new choice is visible only
            // through getCurrentPos.
            currentPos = pos;
            notifyDataSetChanged();
        }
    }
}

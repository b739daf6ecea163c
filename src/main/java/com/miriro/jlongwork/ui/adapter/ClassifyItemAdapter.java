/*
 * Lists category groups; each row is a title over a three-column grid of the group's entries.
 * setGroupList stores the given list, redraws, and passes the list to the base adapter. On every
 * bind, a row's holder builds a fresh ClassifySubAdapter for its group's entries. A group without
 * entries collapses to nothing.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.ClassifyGroupData;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemAdapter extends BaseRecycleAdapter {

    private List<ClassifyGroupData> list = new ArrayList<>();

    public ClassifyItemAdapter(Context mContext) {
        super(mContext);
    }

    public void setGroupList(List<ClassifyGroupData> list) {
        this.list = list;
        notifyDataSetChanged();

        setDatas(this.list);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is a group row; any other type is left to the base adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_classify_item, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.rv_sub_data)
        RecyclerView rvSubData;

        private ClassifyGroupData groupData;
        private ClassifySubAdapter subAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);

            groupData = (ClassifyGroupData) data;

            // A null or empty group hides both views so the row takes no space. The else branch
            // must make them visible again, because a recycled row may have been hidden.
            if (groupData.getList() == null || groupData.getList().isEmpty()) {
                tvGroupName.setVisibility(View.GONE);
                rvSubData.setVisibility(View.GONE);
            } else {
                tvGroupName.setVisibility(View.VISIBLE);
                rvSubData.setVisibility(View.VISIBLE);

                tvGroupName.setText(groupData.getName());

                // A new sub-adapter and layout manager are created on every bind, so nothing from
                // the group this recycled row showed before carries over.
                subAdapter = new ClassifySubAdapter(context);
                subAdapter.setIconList(groupData.getList());
                rvSubData.setLayoutManager(new GridLayoutManager(context, 3));
                rvSubData.setAdapter(subAdapter);
                // With nested scrolling off, the inner grid does not take part in nested scrolling
                // with its parent.
                rvSubData.setNestedScrollingEnabled(false);
            }
        }
    }
}

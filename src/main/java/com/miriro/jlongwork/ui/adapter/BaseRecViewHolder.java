package com.miriro.jlongwork.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of every BaseRecycleAdapter row. Data rows get their item through setData, which the
 * subclasses override (calling super first) to fill their bound views.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called by BaseRecycleAdapter.onBindViewHolder with the data item of this row. Header and
     * footer holders keep this empty default.
     */
    public <T> void setData(T data) {
    }

    public View getItemView() {
        return itemView;
    }
}

/*
 * Shows one category group's entries as image-and-name cells, and a tap on a cell opens a screen
 * for that entry through OpenActHelper. setIconList replaces the whole list and redraws. Each
 * holder keeps the entry it last showed, so its click handler knows what to open.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.ClassifyData;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassifySubAdapter extends RecyclerView.Adapter<ClassifySubAdapter.GirdViewHolder> {

    /**
     * The list starts empty, so the count is 0 before setIconList. Passing null later would make
     * getItemCount throw.
     */
    private List<ClassifyData> icons = new ArrayList<>();
    private Context context;

    public ClassifySubAdapter(Context context) {
        this.context = context;
    }

    public void setIconList(List<ClassifyData> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    @Override
    public GirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cell is inflated without a parent, so its root layout_ attributes are not applied
        // and the layout manager supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
        return new GirdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GirdViewHolder viewHolder, int position) {
        viewHolder.setHomeIcon(icons.get(position));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever items shift.
        return position;
    }

    class GirdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        SimpleDraweeView ivIcon;
        @BindView(R.id.tv_icon)
        TextView tvIcon;

        private ClassifyData icon;

        void setHomeIcon(ClassifyData homeIcon) {
            // The entry is stored on each bind, so GoTo opens the entry this cell currently shows,
            // not one from an earlier bind.
            this.icon = homeIcon;
            tvIcon.setText(homeIcon.getType_name());

            FrescoBuilder.Start(context, ivIcon, homeIcon.getImg())
                    .build();
        }

        GirdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ll_content)
        void GoTo(View view) {
            OpenActHelper.getInstance(context).openAct(icon);
        }
    }
}

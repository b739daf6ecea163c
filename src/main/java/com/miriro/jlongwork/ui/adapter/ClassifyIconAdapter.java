/*
 * Feeds a grid of icon cells; each cell shows an image and a keyword and opens a screen for its
 * icon when tapped. Before any list is set, the grid reports minCount cells with no content.
 * setIconList swaps in the real list and redraws. Each cell's holder is stored in its view's tag
 * and reused when the grid recycles that view.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.List;

public class ClassifyIconAdapter extends BaseAdapter {

    private List<IconObject> icons;
    private Context context;
    /**
     * This is the cell count reported while icons is null. It is ignored once any list is set,
     * even an empty one.
     */
    private int minCount;

    public ClassifyIconAdapter(Context context, int minCount) {
        this.context = context;
        this.minCount = minCount;
    }

    public void setIconList(List<IconObject> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return icons == null ? minCount : icons.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list set, every position yields null.
        return icons == null ? null : icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The cell is inflated without a parent, so its root layout_ attributes are not
            // applied and the grid's defaults are used. The new holder goes into the tag so later
            // calls can skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            GirdViewHolder holder = new GirdViewHolder(convertView);
            convertView.setTag(holder);
        }
        GirdViewHolder holder = (GirdViewHolder) convertView.getTag();
        // Positions without data are not bound: a fresh view stays as inflated, and a recycled
        // view keeps its previous content and its holder's previous homeIcon.
        if (icons != null && icons.size() > position)
            holder.setHomeIcon(icons.get(position));
        return convertView;
    }

    class GirdViewHolder {

        @BindView(R.id.iv_icon)
        SimpleDraweeView ivIcon;
        @BindView(R.id.tv_icon)
        TextView tvIcon;

        private IconObject homeIcon;

        void setHomeIcon(IconObject homeIcon) {
            this.homeIcon = homeIcon;
            tvIcon.setText(homeIcon.getKeyword());

            FrescoBuilder.Start(context, ivIcon, homeIcon.getImg())
                    .build();
        }

        GirdViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ll_content)
        void GoTo(View view) {
            // The click uses the icon last bound to this holder, so a reused cell opens what it
            // currently shows.
            OpenActHelper.getInstance(context).openAct(homeIcon);
        }
    }
}

/*
 * Lays out shortcut icons in a home grid, where each cell is a fixed fraction of the screen width
 * and a tap opens the icon's target. setList pads an empty list with two blank IconObjects before
 * handing it to the base adapter. onCreateViewHolder inflates one cell layout for view type 0 and
 * remembers the last view inflated for getView. ViewHolder.setData chooses a bundled image or a
 * Fresco load from the click type, adds padding in little mode and sizes the cell from itemCount.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.List;

public class HomeGridAdapter extends BaseRecycleAdapter {
    /**
     * Number of cells per screen width: 5 unless a constructor sets it. Zero would make the width
     * division in setData throw.
     */
    private int itemCount = 5;
    private boolean little = false;

    /**
     * Returns the most recently inflated cell view, or null before any holder has been created.
     */
    public View getView() {
        return view;
    }

    private View view;

    public HomeGridAdapter(Context context) {
        super(context);
    }

    public HomeGridAdapter(Context context, int pagerCount) {
        super(context);
        itemCount = pagerCount;
    }

    public HomeGridAdapter(Context context, int pagerCount, boolean little) {
        super(context);
        itemCount = pagerCount;
        this.little = little;
    }

    /**
     * Changes the caller's list: an empty list gets two blank icons, so the grid still shows two
     * cells. A non-empty list is passed on unchanged.
     */
    public void setList(List<IconObject> list) {
        if (list.isEmpty()) {
            list.add(new IconObject());
            list.add(new IconObject());
        }
        setDatas(list);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_home, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.ll_content)
        View llContent;
        @BindView(R.id.iv_icon)
        SimpleDraweeView ivIcon;
        @BindView(R.id.tv_icon)
        TextView tvIcon;

        private IconObject homeIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            homeIcon = (IconObject) data;
            tvIcon.setText(homeIcon.getKeyword());
            // Known click types use bundled icons and any other non-empty type loads img through
            // Fresco. A null or empty type shows the placeholder.
            if (!TextUtils.isEmpty(homeIcon.getClick_type())) {
                switch (homeIcon.getClick_type()) {
                    case "car":
                        ivIcon.setImageResource(R.mipmap.ic_mine_car);
                        break;
                    case "my_order":
                        ivIcon.setImageResource(R.mipmap.ic_mine_order);
                        break;
                    case "collect":
                        ivIcon.setImageResource(R.mipmap.ic_mine_collect);
                        break;
                    case "step":
                        ivIcon.setImageResource(R.mipmap.ic_mine_step);
                        break;
                    default:
                        FrescoBuilder.Start(context, ivIcon, homeIcon.getImg()).build();
                        break;
                }
            } else {
                // A null URI clears any image left in a reused holder by its previous icon.
                ivIcon.setImageURI((String) null);
            }

            // Padding is only added in little mode and never reset. This stays consistent because
            // little is fixed for the life of the adapter.
            if (little) {
                int dp4 = DensityUtil.dip2px(context, 4);
                ivIcon.setPadding(dp4, dp4, dp4, dp4);
            }

            // The width is the integer share of the screen. For example, 1080 px with itemCount 5
            // gives 216 px, while 1080 / 7 gives 154 and leaves 2 px unused. The height wraps the
            // content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = JLongApp.getScreenW(context) / itemCount;
            llContent.setLayoutParams(layoutParams);
        }

        @OnClick(R.id.ll_content)
        void GoTo(View view) {
            // Opens whichever icon the most recent setData bound to this holder.
            OpenActHelper.getInstance(context).openAct(homeIcon);
        }
    }
}

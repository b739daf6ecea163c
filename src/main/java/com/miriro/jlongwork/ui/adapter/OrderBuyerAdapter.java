package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.utils.FrescoBuilder;

import java.util.List;

/**
 * The avatars of a lottery's latest buyers, in one horizontal row.
 */
public class OrderBuyerAdapter extends BaseRecycleAdapter {

    public OrderBuyerAdapter(Context context) {
        super(context);
    }

    public void setOrderList(List<YGLatestOResp.YGLatestO> orderList) {
        setDatas(orderList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            SimpleDraweeView ivHeader = new SimpleDraweeView(context);
            int size = DensityUtil.dip2px(context, 30);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.rightMargin = DensityUtil.dip2px(context, 5);
            ivHeader.setLayoutParams(lp);
            return new ViewHolder(ivHeader);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseRecViewHolder {
        SimpleDraweeView ivHeader;

        ViewHolder(View view) {
            super(view);
            ivHeader = (SimpleDraweeView) view;
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            YGLatestOResp.YGLatestO order = (YGLatestOResp.YGLatestO) data;
            FrescoBuilder.Start(context, ivHeader, order.getAvatar())
                    .setIsCircle(true)
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_default_header))
                    .build();
        }
    }
}

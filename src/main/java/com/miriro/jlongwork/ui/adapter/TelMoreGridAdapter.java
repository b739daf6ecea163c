package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriro.jlongwork.R;

import java.util.Arrays;

/**
 * 更多充值: a fixed grid of the other top-up kinds, drawn with the face-value cell. The entries
 * are built in; the screen offers no action on them.
 */
public class TelMoreGridAdapter extends BaseRecycleAdapter {
    /**
     * Each entry is {name, note}.
     */
    private static final String[][] MORE_ITEMS = {
            {"流量充值", "全国通用"},
            {"固话宽带", "在线缴费"},
            {"Q币充值", "即时到账"},
            {"游戏点卡", "即时到账"}
    };

    public TelMoreGridAdapter(Context context) {
        super(context);
        setDatas(Arrays.asList(MORE_ITEMS));
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tel_money, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView tvName;
        TextView tvNote;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_money);
            tvNote = view.findViewById(R.id.tv_discount);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            String[] item = (String[]) data;
            tvName.setText(item[0]);
            tvNote.setText(item[1]);
        }
    }
}

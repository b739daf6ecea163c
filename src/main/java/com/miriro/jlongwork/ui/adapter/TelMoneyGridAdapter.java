/*
 * Shows recharge amounts from TelMoneyResp.BodyBean items through the shared BaseRecycleAdapter.
 * View type 0 gets a row with the price plus a 元 suffix and the item name, and every other type is
 * handed to the base class.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.net.resp.TelMoneyResp;

import java.util.List;

/**
 * 充值金额列表
 */
public class TelMoneyGridAdapter extends BaseRecycleAdapter {

    public TelMoneyGridAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is built here; the type each position gets comes from getItemViewType, which
        // this class does not override.
        switch (viewType){
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_tel_money, parent, false);
                return new ViewHolder(view);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class ViewHolder extends BaseRecViewHolder{

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_discount)
        TextView tvDiscount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // The cast throws ClassCastException if the list holds anything other than BodyBean,
            // which setDataList's parameter type prevents.
            TelMoneyResp.BodyBean dataBean = (TelMoneyResp.BodyBean)data;
            // A price of 50 shows as 50元.
            tvMoney.setText(String.valueOf(dataBean.getPrice() + "元"));
            tvDiscount.setText(dataBean.getName());

        }
    }

    /**
     * Typed wrapper around setDatas that accepts only BodyBean lists.
     */
    public void setDataList(List<TelMoneyResp.BodyBean> dataList){
        setDatas(dataList);
    }
}

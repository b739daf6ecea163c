/*
 * Shows a paged list of buyers. Each row has an avatar, a nickname, how many draw codes the buyer
 * holds, and that count as a share of a fixed total. Pages are collected into one list: setData
 * restarts it on page 1 and then hands it to the base adapter. Each row's holder keeps the codes
 * of the buyer it last showed, and tapping the row opens a dialog listing them.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BuyerBean;
import com.miriro.jlongwork.entity.PSubsBean;
import com.miriro.jlongwork.ui.widget.dialog.DialogPSubIds;
import com.miriro.jlongwork.utils.FrescoBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyerListAdapter extends BaseRecycleAdapter {

    /**
     * This is the denominator for every row's percentage. It is set once in the constructor and
     * never changed.
     */
    private float total;//期奖总注量
    private List<BuyerBean> subIds = new ArrayList<>();

    public BuyerListAdapter(Context mContext, float total) {
        super(mContext);
        this.total = total;
    }

    /**
     * Page 1 replaces everything and any other page number appends, so calling again with the same
     * page number adds its items a second time.
     */
    public void setData(int page, List<BuyerBean> list) {
        if (page == 1) {
            subIds.clear();
        }
        subIds.addAll(list);
        setDatas(subIds);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is the buyer row; any other type is left to the base adapter.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_buyer, parent, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {

        @BindView(R.id.iv_header)
        SimpleDraweeView ivHeader;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_sub_count)
        TextView tvSubCount;
        @BindView(R.id.tv_win_rate)
        TextView tvWinRate;
        private BuyerBean buyerBean;

        List<String> pSubIds = new ArrayList<>();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose buyer holds no codes ignores taps.
                    if (pSubIds == null || pSubIds.isEmpty())
                        return;
                    new DialogPSubIds.Builder(context)
                            .setSubIds(pSubIds)
                            .showDialog(true);
                }
            });
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            buyerBean = (BuyerBean) data;
            FrescoBuilder.Start(context, ivHeader, buyerBean.getAvatar())
                    .setIsCircle(true)
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_default_header))//失败图
                    .build();
            tvNick.setText(buyerBean.getNickname());


            // The span range picks out the number alone. The prefix "拥有 " is 3 chars and the
            // suffix " 个抽奖码" is 5, so for 12 codes the 10-char text is spanned from index 3 to 5,
            // covering "12". getP_subs() must not return null here.
            SpannableString spann = new SpannableString("拥有 " + buyerBean.getP_subs().size() + " 个抽奖码");
            //字体大小（单位sp）
            spann.setSpan(new AbsoluteSizeSpan(18, true), 3, spann.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //字体颜色
            spann.setSpan(new ForegroundColorSpan(Color.RED), 3, spann.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSubCount.setText(spann);

            // The percentage is computed only for a nonzero total; otherwise tvWinRate keeps its
            // previous text. For 3 codes out of 200 the rate is 1.5, which formats as "1.50 " and
            // is shown as "+ 1.50 %".
            if (total != 0) {
                float rate = (float) buyerBean.getP_subs().size() / total * 100;
                tvWinRate.setText("+ " + new DecimalFormat("##0.00 ").format(rate) + "%");
            }

            // The list is cleared before refilling because holders are reused for other rows.
            // Without it, a recycled row's dialog would also list the previous buyer's codes.
            pSubIds.clear();
            for (PSubsBean subsBean : buyerBean.getP_subs()) {
                pSubIds.add(subsBean.getSubid());
            }
        }
    }
}

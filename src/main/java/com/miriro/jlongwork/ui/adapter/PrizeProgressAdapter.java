/*
 * Draws a fixed four-step progress strip. Each cell shows its step number, two labels from line1
 * and line2, and a connector bar on its left and on its right. setProgress sets the current step
 * (counted from 1) and rebinds every cell. Steps up to the current one are highlighted, bars
 * before it are filled, and the current step's right bar gets the progress_prize drawable.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;

public class PrizeProgressAdapter extends RecyclerView.Adapter<PrizeProgressAdapter.ViewHolder> {

    private Context context;

    /**
     * line1 and line2 must be the same length, because getItemCount uses line1's length and setPos
     * indexes both arrays by position.
     */
    private String[] line1 = new String[]{"选择商品", "红包支付", "限时活动", "公布获奖者"};
    private String[] line2 = new String[]{"购买数量", "参加抽奖", "自动开奖", "奖品发货"};
    /**
     * Counted from 1: the value 1 makes the first step current, and 0 or less highlights no step.
     */
    private int progress = 1;

    public PrizeProgressAdapter(Context context){
        this.context=context;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setPos(position);
    }

    @Override
    public int getItemCount() {
        // Gives one cell per entry in line1, four in total.
        return line1.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.bg_l)
        View bgL;
        @BindView(R.id.bg_r)
        View bgR;

        private int pos;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //重新计算下view的宽度
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            // Each cell gets a quarter of the screen width minus 16dp, so the four steps fill one
            // row. For example, (1080 - 48) / 4 = 258px at density 3.
            params.width = (JLongApp
                    .getScreenW(context)
                    - DensityUtil.dip2px(context, 16)) / 4;
            itemView.setLayoutParams(params);

        }

        public void setPos(int pos) {
            this.pos = pos;
            num.setText(pos + 1 + "");
            tv1.setText(line1[pos]);
            tv2.setText(line2[pos]);
            //设置当前数字颜色
            if (pos + 1 <= progress) {
                num.setBackgroundResource(R.drawable.bg_oval_theme);
                num.setTextColor(Color.WHITE);
                tv1.setTextColor(Color.parseColor("#fd3d38"));
                tv2.setTextColor(Color.parseColor("#fd3d38"));
            } else {
                num.setBackgroundResource(R.drawable.bg_oval_white);
                num.setTextColor(Color.parseColor("#a1a1a1"));
                tv1.setTextColor(Color.parseColor("#a1a1a1"));
                tv2.setTextColor(Color.parseColor("#a1a1a1"));
            }
            //设置进度条颜色
            if (pos + 1 < progress) {
                bgL.setBackgroundColor(Color.parseColor("#fc4143"));
                bgR.setBackgroundColor(Color.parseColor("#fc4143"));
            } else if (pos + 1 == progress) {
                bgL.setBackgroundColor(Color.parseColor("#fc4143"));
                bgR.setBackground(ContextCompat.getDrawable(context, R.drawable.progress_prize));
            } else {
                bgL.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f6));
                bgR.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f6));
            }
            //设置左右边白色
            if (pos == 0) {
                bgL.setBackgroundColor(Color.WHITE);
            } else if (pos == line1.length - 1) {
                bgR.setBackgroundColor(Color.WHITE);
            }

        }
    }
}

/*
 * Feeds a RecyclerView with flash-sale goods, each row showing an image, title, category, prices,
 * a sold-progress bar and either a buy button or a remind button. setResultList replaces or
 * appends pages of FlashSaleBean items and marks each one whose id appears in
 * FlashSaleActivity.reminderList. refresh reruns that marking after a reminder is added or
 * removed. Each ViewHolder uses the start time to put its row in buy mode or remind mode. Its
 * click listeners either open the goods page through OpenActHelper or pass reminder creation and
 * deletion to the ClickReminderCallback given at construction.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.FlashSaleBean;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.ui.activity.FlashSaleActivity;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;
import com.miriro.jlongwork.ui.widget.square.SquareImageView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * description:闪购列表适配器
 */

public class FlashSaleResultAdapter extends BaseRecycleAdapter {
    /**
     * Rows accumulated across pages. This is the list handed to setDatas, so appended pages keep
     * the earlier rows on screen.
     */
    private List<FlashSaleBean> list = new ArrayList<>();
    private ClickReminderCallback reminderCallback;
    /**
     * One format shared by row binding and the remind click. It parses start_time strings in
     * year-month-day hour:minute:second form.
     */
    private SimpleDateFormat sdf;

    public FlashSaleResultAdapter(Context context, ClickReminderCallback callback) {
        super(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        reminderCallback = callback;
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the flash-sale row; other types are built by the base adapter.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_frash_sale_result, parent, false);
            return new ViewHolder(v);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * desc:设置闪购列表数据
     *
     * @param page     页码
     * @param listData list数据
     */
    public void setResultList(int page, List<FlashSaleBean> listData) {
        // Reminder flags are recomputed from scratch. Each bean starts as false and turns true on
        // the first calendar event whose bean id equals its id; the inner loop stops at that first
        // match.
        for (FlashSaleBean saleBean : listData) {
            saleBean.setReminder(false);
            for (CalendarEvent event : FlashSaleActivity.reminderList) {
                if (event.getBeanId().equals(saleBean.getId())) {
                    saleBean.setReminder(true);
                    break;
                }
            }
        }
        // Page 1 clears the earlier rows and any other page appends. For example, page 1 with 10
        // beans gives 10 rows, then page 2 with 10 more gives 20.
        if (page == 1) {
            list.clear();
        }
        list.addAll(listData);
        setDatas(list);
    }

    /**
     * 创建提醒或取消提醒后刷新列表，设置item的的提醒按钮状态
     */
    public void refresh() {
        // Uses the same matching as setResultList, but over the rows already held. After the
        // calendar list changes, each button label is re-derived on the next bind.
        for (FlashSaleBean saleBean : list) {
            saleBean.setReminder(false);
            for (CalendarEvent event : FlashSaleActivity.reminderList) {
                if (event.getBeanId().equals(saleBean.getId())) {
                    saleBean.setReminder(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.rl_content)
        View rlContent;
        @BindView(R.id.iv_goods)
        SquareImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_front)
        TextView tvPriceFront;
        @BindView(R.id.progress)
        SaleProgressView progress;
        @BindView(R.id.tv_reminder)
        TextView tvReminder;
        @BindView(R.id.tv_buy)
        SuperTextView tvBuy;
        /**
         * Both listeners read these, so they act on whatever bean the recycled holder bound last.
         */
        private FlashSaleBean bean;
        private boolean clickable;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T t) {
            super.setData(t);
            bean = (FlashSaleBean) t;
            // If start_time fails to parse, startC keeps the time it was created with, which is
            // essentially now. The hour check below then usually puts the row in buy mode.
            Calendar current = Calendar.getInstance();
            Calendar startC = Calendar.getInstance();
            try {
                startC.setTimeInMillis(sdf.parse(bean.getStart_time()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            rlContent.setOnClickListener(buy);
            FrescoBuilder.Start(context, ivGoods, bean.getPic_url()).build();
            tvTitle.setText(bean.getTitle());
            tvSubTitle.setText(bean.getCategory_name());
            try {
                // The bar's total is total_amount plus sold_num, and sold_num is the filled part.
                // For example, "60" and "40" give a total of 100 with 40 filled. A non-numeric
                // value lands in the catch, which sets fixed counts instead.
                int total = Integer.parseInt(bean.getTotal_amount()) + Integer.parseInt(bean.getSold_num());
                progress.setTotalAndCurrentCount(total, Integer.parseInt(bean.getSold_num()));
            } catch (Exception e) {
                e.printStackTrace();
                progress.setTotalAndCurrentCount(100, 40);
            }
            // Only the hour of the start time is shown, always prefixed with 今天.
            tvReminder.setText("今天" + startC.get(Calendar.HOUR_OF_DAY) + "点开抢");
            tvPrice.setText(bean.getPrice());
            tvPriceFront.setText(context.getString(R.string.ic_money) + bean.getPrice_old());
            // setFlags replaces the paint's existing flags, so anti-aliasing is listed together
            // with the strike-through that marks the old price.
            tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only the hours of day are compared, not dates or minutes. With a start at 20:xx, a
            // current time of 21:10 gives 21 >= 20 and buy mode, while 19:59 gives remind mode.
            if (current.get(Calendar.HOUR_OF_DAY) >= startC.get(Calendar.HOUR_OF_DAY)) {
                clickable = true;
                progress.setVisibility(View.VISIBLE);
                tvReminder.setVisibility(View.GONE);
                tvBuy.setText(R.string.go_buy);
                Drawable draw = ContextCompat.getDrawable(context, R.mipmap.ic_quickly);
                // setCompoundDrawables uses the drawable's own bounds, so the icon is given a 20
                // dp square first.
                int side = DensityUtil.dip2px(context, 20);
                if (draw != null) draw.setBounds(0, 0, side, side);
                tvBuy.setCompoundDrawables(draw, null, null, null);
                // In this mode both the row and the button open the goods page. The row keeps the
                // buy listener in remind mode too, where a false clickable turns its click into a
                // not-started toast.
                tvBuy.setOnClickListener(buy);
                tvBuy.setShaderStartColor(Color.parseColor("#FE6585"));
                tvBuy.setShaderEndColor(Color.parseColor("#F03836"));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            } else {
                clickable = false;
                progress.setVisibility(View.GONE);
                tvReminder.setVisibility(View.VISIBLE);
                // The label follows the reminder flag set by setResultList or refresh.
                if (bean.isReminder()) tvBuy.setText(R.string.remind_cancel);
                else tvBuy.setText(R.string.remind_me);
                Drawable draw = ContextCompat.getDrawable(context, R.mipmap.ic_reminder);
                int side = DensityUtil.dip2px(context, 20);
                if (draw != null) draw.setBounds(0, 0, side, side);
                tvBuy.setCompoundDrawables(draw, null, null, null);
                tvBuy.setOnClickListener(remind);
                tvBuy.setCompoundDrawablePadding(DensityUtil.dip2px(context, 2));
                tvBuy.setShaderStartColor(ContextCompat.getColor(context, R.color.text_green));
                tvBuy.setShaderEndColor(ContextCompat.getColor(context, R.color.text_green));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_green));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            }

        }

        // 点击购买
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the price, old price, sold count, end time and coupon fields into a
                // GoodsExtraData with user type 1. It attaches that to the bean before
                // OpenActHelper opens it.
                if (clickable) {
                    GoodsExtraData data = new GoodsExtraData();
                    data.setPrice(bean.getPrice());
                    data.setPrice_old(bean.getPrice_old());
                    data.setXiao_end(bean.getSold_num());
                    data.setPrice(bean.getPrice());
                    data.setQuan_rq_end(bean.getEnd_time());
                    data.setYouhui_jiner(bean.getCoupon_amount());
                    data.setYouhuiurl(bean.getYouhuiurl());
                    data.setUser_type(1);
                    bean.setExtraData(data);
                    OpenActHelper.getInstance(context).openAct(bean);
                } else ToastHelper.showTipNormal(context, R.string.activity_un_satrt);
            }
        };
        // 点击提醒
        View.OnClickListener remind = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An already flagged bean asks the callback to delete its reminder by id.
                    // Otherwise the code builds the notification title and body and passes the
                    // parsed start time in epoch milliseconds. The flag itself changes only when
                    // refresh or setResultList runs again.
                    if (bean.isReminder()) {
                        if (reminderCallback != null) reminderCallback.deleteReminder(bean.getId());
                    } else {
                        String title = context.getString(R.string.app_name) + "淘抢购开抢啦";
                        String content = "您想要抢购的商品【" + bean.getTitle() + "】，马上就要开抢啦，快快去【"
                                + context.getString(R.string.app_name) + "】APP 进行抢购吧！";
                        long startTime = sdf.parse(bean.getStart_time()).getTime();
                        if (reminderCallback != null)
                            reminderCallback.createReminder(bean.getId(), title, content, startTime);
                    }
                } catch (Exception e) {
                    // A start_time that fails to parse ends here, and no reminder is requested.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Implemented by whatever constructs the adapter, to add or remove a calendar reminder keyed
     * by bean id. createReminder receives the start time in epoch milliseconds.
     */
    public interface ClickReminderCallback {
        void createReminder(String beanId, String title, String content, long startTimeMillis);

        void deleteReminder(String beanId);
    }

}

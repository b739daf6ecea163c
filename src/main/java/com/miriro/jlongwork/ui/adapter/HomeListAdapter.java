/*
 * Shows goods in a RecyclerView built on BaseRecycleAdapter, with one holder that renders either a
 * normal coupon item or a flash-sale item (is_hd_ms equal to "1"). setDatas merges a page of goods
 * into the accumulated list. Both setDatas and refresh mark each Goods as reminded when its itemid
 * equals a beanId in the static HomeMainFragment.reminderList, and the holder shows that flag on
 * the flash-sale button. Row taps go through clickTitle to OpenActHelper. Button taps go through
 * clickControl, which creates or deletes a reminder through the optional ClickReminderCallback or
 * falls back to clickTitle.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.ui.fragment.HomeMainFragment;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeListAdapter extends BaseRecycleAdapter {
    protected Context context;
    /**
     * Accumulated list across pages; setDatas hands this same list to the base adapter, so it
     * holds every page loaded since the last page-1 load.
     */
    private List<Goods> mGoodsList = new ArrayList<>();
    /**
     * Null when the one-argument constructor is used; clickControl checks for null before each
     * call, so reminder taps then have no effect.
     */
    private FlashSaleResultAdapter.ClickReminderCallback reminderCallback;

    public HomeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public HomeListAdapter(Context context, FlashSaleResultAdapter.ClickReminderCallback reminderCallback) {
        super(context);
        this.context = context;
        this.reminderCallback = reminderCallback;
    }

    /**
     * Reminder flags are computed on the incoming page before it is merged. Page 1 replaces the
     * list and any other number appends, so loading pages 1 then 2 shows both, while loading page
     * 2 twice shows its goods twice.
     */
    public void setDatas(int mCurrentPage, List<Goods> goodsList) {
        for (Goods goods :
                goodsList) {
            // The flag is reset first so a good whose event is gone from reminderList loses it;
            // the inner loop stops at the first event whose beanId equals the itemid.
            goods.setReminder(false);
            for (CalendarEvent event :
                    HomeMainFragment.reminderList) {
                if (event.getBeanId().equals(goods.getItemid())) {
                    goods.setReminder(true);
                    break;
                }
            }
        }
        if (mCurrentPage == 1) {
            mGoodsList.clear();
        }
        mGoodsList.addAll(goodsList);
        this.setDatas(mGoodsList);
    }

    /**
     * Recomputes reminder flags for every loaded good from the current reminderList and then
     * redraws all rows, so changes made to reminderList since setDatas show up on the buttons.
     */
    public void refresh() {
        try {
            for (Goods goods :
                    mGoodsList) {
                goods.setReminder(false);
                for (CalendarEvent event :
                        HomeMainFragment.reminderList) {
                    if (event.getBeanId().equals(goods.getItemid())) {
                        goods.setReminder(true);
                        break;
                    }
                }
            }

            // Rebinds each visible row, which re-runs HomeListVH.setData and its choice of button
            // text.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the goods row layout; other types are left to the base adapter.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_main_list, parent, false);
            return new HomeListVH(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class HomeListVH extends BaseRecViewHolder {
        /**
         * Used by clickControl to turn hd_ms_list begin_time into epoch milliseconds in the
         * default time zone; a time in any other pattern makes parse throw.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        /**
         * 商品图片
         */
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        /**
         * 商品名称
         */
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        /**
         * 商品描述
         */
        @BindView(R.id.tv_goods_decs)
        TextView tvGoodsDecs;
        /**
         * 劵前价
         */
        @BindView(R.id.tv_price_front)
        TextView tvPriceFront;
        /**
         * Caption beside the struck-through price; setData picks its text by item kind.
         */
        @BindView(R.id.tv_price_front_text)
        TextView tv_price_front_text;
        /**
         * 劵后价
         */
        @BindView(R.id.tv_price_after)
        TextView tvPriceAfter;
        /**
         * 优惠券标签
         */
        @BindView(R.id.tv_goods_discount)
        TextView tvGoodsDiscount;
        /**
         * 抢购按钮
         */
        @BindView(R.id.tv_ms_control)
        SuperTextView tvMsControl;
        /**
         * 月销量
         */
        @BindView(R.id.tv_sales_volume)
        SuperTextView tvSalesVolume;
        /**
         * 赚多少钱
         */
        @BindView(R.id.tv_commission)
        TextView tvCommission;
        /**
         * 到手价
         */
        @BindView(R.id.tv_label)
        TextView tvLabel;
        /**
         * 热卖  内卷等标签
         */
        @BindView(R.id.tv_new)
        TextView topAttr;
        /**
         * 商品内容区域
         */
        @BindView(R.id.rl_goods_context)
        View rlGoodsContext;
        /**
         * 秒杀内容显示
         */
        @BindView(R.id.rl_ms_content)
        View rlMsContext;
        /**
         * 秒杀价格
         */
        @BindView(R.id.tv_ms_price)
        TextView tvMsPrice;
        /**
         * 秒杀人数
         */
        @BindView(R.id.tv_ms_num)
        TextView tvMsNum;

        /**
         * Item last passed to setData; both click handlers read it, so they rely on setData having
         * run before any click.
         */
        private Goods goods;
        boolean isMs = false;

        HomeListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only for click_type "item" does it attach a GoodsExtraData carrying price, old price,
         * sales, coupon end, coupon amount, coupon url and user_type 1 before opening; other click
         * types go to openAct as they are.
         */
        @OnClick(R.id.rl_goods)
        void clickTitle(View view) {
            if (goods.getClick_type().equals("item")) {
                GoodsExtraData extraData = new GoodsExtraData();
                extraData.setPrice(goods.getPrice());
                extraData.setPrice_old(goods.getPrice_old());
                extraData.setXiao_end(goods.getXiao_end());
                extraData.setPrice(goods.getPrice());
                extraData.setQuan_rq_end(goods.getQuan_rq_end());
                extraData.setYouhui_jiner(goods.getYouhui_jiner());
                extraData.setYouhuiurl(goods.getYouhuiurl());
                extraData.setUser_type(1);
                goods.setExtraData(extraData);
            }
            OpenActHelper.getInstance(context).openAct(goods);
        }

        /**
         * Acts only for flash-sale goods; for other goods setData hides this button and the method
         * does nothing.
         */
        @OnClick(R.id.tv_ms_control)
        void clickControl(View view) {
            if (goods.getIs_hd_ms().equals("1")) {
                int show = -1;
                // This numbering differs from the one in setData: here "未开始" is 0 and "失效" is 1.
                // Only 0 handles reminders; 1, 2, 3 and an unknown status (left at -1) all open
                // the item through clickTitle.
                switch (goods.getHd_ms_list().getStatus()) {
                    case "失效":
                        show = 1;
                        break;
                    case "结束":
                        show = 3;
                        break;
                    case "进行中":
                        show = 2;
                        break;
                    case "未开始":
                        show = 0;
                        break;
                }
                switch (show) {
                    case 0:
                        try {
                            // An item already flagged deletes its reminder by itemid; this method
                            // leaves isReminder unchanged, so the button text stays as it is until
                            // refresh or setDatas recompute the flags.
                            if (goods.isReminder()) {
                                if (reminderCallback != null) {
                                    reminderCallback.deleteReminder(goods.getItemid());
                                }
                            } else {
                                String title = context.getString(R.string.app_name) + "淘抢购开抢啦";
                                String desc = "您想要抢购的商品【" + goods.getTitle2() + "】，马上就要开抢啦，快快去【" + context.getString(R.string.app_name) + "】APP 进行抢购吧！";
                                // The event time comes from begin_time; a malformed value throws
                                // and lands in the catch below, which shows the exception message
                                // as a toast.
                                long timemills = sdf.parse(goods.getHd_ms_list().getBegin_time()).getTime();
                                if (reminderCallback != null) {
                                    reminderCallback.createReminder(goods.getItemid(), title, desc, timemills);
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.showTipNormal(context, e.getMessage());
                            e.printStackTrace();
                        }

                        break;
                    default:
                        clickTitle(view);
                        break;
                }
            }
        }

        /**
         * Holders are recycled across positions, so visibility and text are set explicitly for
         * both flash-sale and normal items on each bind.
         */
        @Override
        public <T> void setData(T data) {
            super.setData(data);
            goods = (Goods) data;
            // The top label is hidden when top_attr is null or empty.
            topAttr.setVisibility(TextUtils.isEmpty(goods.getTop_attr()) ? View.GONE : View.VISIBLE);
            topAttr.setText(goods.getTop_attr());
            FrescoBuilder.Start(context, ivGoods, goods.getImg())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();
            // 商品名称
            tvGoodsName.setText(goods.getTitle2());
            // Flash-sale items use memo as the description and others use subtitle; the line is
            // hidden when the chosen text is empty.
            if (goods.getIs_hd_ms().equals("1")) {
                tvGoodsDecs.setVisibility(TextUtils.isEmpty(goods.getMemo()) ? View.GONE : View.VISIBLE);
                tvGoodsDecs.setText(goods.getMemo());
            } else {
                tvGoodsDecs.setVisibility(TextUtils.isEmpty(goods.getSubtitle()) ? View.GONE : View.VISIBLE);
                tvGoodsDecs.setText(goods.getSubtitle());
            }
            // 月销量
            if (goods.getIs_hd_ms().equals("1")) {
                tvSalesVolume.setVisibility(View.GONE);
            } else {
                tvSalesVolume.setVisibility(View.VISIBLE);
                tvSalesVolume.setText("月销 " + goods.getXiao_end());
                tvSalesVolume.setCorner(DensityUtil.dip2px(context, 2));
                tvSalesVolume.setStrokeColor(ContextCompat.getColor(context, R.color.gray_db));
                tvSalesVolume.setStrokeWidth(1);
                tvSalesVolume.setTextColor(ContextCompat.getColor(context, R.color.gray_db));
            }
            // Flash-sale captions are "券后价" and "到手价", normal ones "天猫价" and "券后价"; the normal
            // branch further down sets tvLabel again along with its background.
            if (goods.getIs_hd_ms().equals("1")) {
                tv_price_front_text.setText("券后价");
                tvLabel.setText("到手价");
            } else {
                tv_price_front_text.setText("天猫价");
                tvLabel.setText("券后价");
            }

            tvCommission.setVisibility(View.GONE);
            tvPriceFront.setText(context.getString(R.string.ic_money) + " " + goods.getPrice_old());
            // setFlags replaces every paint flag with strike-through plus anti-aliasing, marking
            // the old price as crossed out.
            tvPriceFront.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPriceAfter.setText(goods.getPrice() + "");
            // The image is sized to a square a third of the screen width, for example 360 x 360 on
            // a 1080-pixel-wide screen; the cast requires ivGoods to sit in a RelativeLayout.
            RelativeLayout.LayoutParams relativeOrLinear = (RelativeLayout.LayoutParams) ivGoods.getLayoutParams();
            relativeOrLinear.width = JLongApp.getScreenW(context) / 3;
            relativeOrLinear.height = JLongApp.getScreenW(context) / 3;
            ivGoods.setLayoutParams(relativeOrLinear);
            if (goods.getIs_hd_ms().equals("1")) {
                tvMsControl.setVisibility(View.VISIBLE);
                tvGoodsDiscount.setVisibility(View.GONE);
                tvMsControl.setShaderEnable(true);
                tvMsControl.setShaderMode(2);
                tvMsControl.setCorner(DensityUtil.dip2px(context, 50));
                // For display, "失效" (0) and "结束" (3) both show "秒光了" in grey, "未开始" (1) shows
                // remind or cancel text, "进行中" (2) shows "立即抢", and an unknown status keeps -1 and
                // shows "查看详情".
                int show = -1;
                switch (goods.getHd_ms_list().getStatus()) {
                    case "失效":
                        show = 0;
                        break;
                    case "结束":
                        show = 3;
                        break;
                    case "进行中":
                        show = 2;
                        break;
                    case "未开始":
                        show = 1;
                        break;
                }
                switch (show) {
                    case 0:
                        tvMsControl.setText("秒光了");
                        tvMsControl.setShaderStartColor(Color.parseColor("#8A8A8A"));
                        tvMsControl.setShaderEndColor(Color.parseColor("#8A8A8A"));
                        break;
                    case 1:
                        // The button text follows isReminder, which setDatas and refresh derive
                        // from reminderList.
                        if (goods.isReminder()) {
                            tvMsControl.setText(R.string.remind_cancel);
                        } else {
                            tvMsControl.setText(R.string.remind_me);
                        }
                        tvMsControl.setShaderStartColor(Color.parseColor("#FED233"));
                        tvMsControl.setShaderEndColor(Color.parseColor("#FDB901"));
                        break;
                    case 2:
                        tvMsControl.setText("立即抢");
                        tvMsControl.setShaderStartColor(Color.parseColor("#FF4568"));
                        tvMsControl.setShaderEndColor(Color.parseColor("#F73F36"));
                        break;
                    case 3:
                        tvMsControl.setText("秒光了");
                        tvMsControl.setShaderStartColor(Color.parseColor("#8A8A8A"));
                        tvMsControl.setShaderEndColor(Color.parseColor("#8A8A8A"));
                        break;
                    default:
                        tvMsControl.setText("查看详情");
                        tvMsControl.setShaderStartColor(Color.parseColor("#FF4568"));
                        tvMsControl.setShaderEndColor(Color.parseColor("#F73F36"));
                        break;
                }

            } else {

                // Normal items hide the flash-sale button and show the coupon amount; a
                // youhui_jiner of 5 displays "5元券".
                tvMsControl.setVisibility(View.GONE);
                tvGoodsDiscount.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundResource(R.mipmap.bg_quanhou);
                tvLabel.setText("券后价");
                tvGoodsDiscount.setBackgroundResource(R.mipmap.label_discount);
                tvGoodsDiscount.setText(goods.getYouhui_jiner() + "元券");
            }
        }
    }


}

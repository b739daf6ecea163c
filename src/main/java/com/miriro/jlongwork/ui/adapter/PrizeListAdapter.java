/*
 * Backs a paged list of YGProduct prizes. setList appends a page, or replaces the list when given
 * page 1. Each ViewHolder shows one product: a square image sized from the screen width, the
 * title, the attend badge, the current price and a struck-through old price, and, for lottery type
 * "0", a sale progress bar. Tapping a row opens PrizeDetailsActivity with the product id under
 * "EXTRA_DATA".
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.YGProduct;
import com.miriro.jlongwork.ui.activity.PrizeDetailsActivity;
import com.miriro.jlongwork.ui.widget.progress.SaleProgressView;
import com.miriro.jlongwork.utils.FrescoBuilder;

import java.util.ArrayList;
import java.util.List;

public class PrizeListAdapter extends BaseRecycleAdapter {

    private List<YGProduct> list = new ArrayList<>();

    public PrizeListAdapter(Context context) {
        super(context);
    }

    /**
     * Page 1 clears the list first and later pages append. For example, 20 items and then page 2
     * with 20 more gives 40 rows.
     */
    public void setList(int page, List<YGProduct> list) {
        if (page == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        setDatas(this.list);
    }


    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the prize cell; any other type uses the base adapter's holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_prize_list, parent, false);
            return new ViewHolder(view);
        } else return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {

        private YGProduct product;
        private int imageWidth;

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_attend)
        SuperTextView tvAttend;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_old)
        TextView tvPriceOld;
        @BindView(R.id.progress)
        SaleProgressView progress;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Field initializers run after super() and before this body, so listener is already
            // set here.
            itemView.setOnClickListener(listener);
            // Screen width minus 60dp, used as both the width and the height of the image. For a
            // 1080px screen at density 3 that is 1080 - 180 = 900px.
            imageWidth = JLongApp.getScreenW(context) - DensityUtil.dip2px(context, 60);
        }


        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // The product stays stored so the click listener can read its id after binding.
            product = (YGProduct) data;

            // getPics must not return null. With no pics the image view is cleared.
            if (!product.getPics().isEmpty()) {
                // Only the first picture is shown.
                FrescoBuilder.Start(context, image, product.getPics().get(0))
                        .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load_long))
                        .build();
                // The cast requires the image's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                params.width = imageWidth;
                params.height = imageWidth;
                image.setLayoutParams(params);
            } else {
                image.setImageURI((String) null);
            }
            tvTitle.setText(product.getTitle());
            // The badge shows only when getAttend returns 1; any other value hides it.
            tvAttend.setVisibility(product.getAttend() == 1 ? View.VISIBLE : View.GONE);
            tvPrice.setText(product.getPrice());
            // The old price is prefixed with the ic_money string. The strike-through flag is ORed
            // in so the other paint flags are kept.
            tvPriceOld.setText(context.getString(R.string.ic_money)
                    + product.getPrice_old());
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only lottery type "0" updates the progress bar.
            if ("0".equals(product.getLotterytype())) {
                int total = 0;
                int c = 0;
                try {
                    // The total is price divided by priceitem, truncated. For example, "100" /
                    // "10" gives 10, and with o_count "4" the bar gets 10 in total and 4 current.
                    total = (int) (Float.parseFloat(product.getPrice())
                            / Float.parseFloat(product.getPriceitem()));
                    c = Integer.parseInt(product.getO_count());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progress.setTotalAndCurrentCount(total, c);
            }

        }


        /**
         * Reads product at tap time, so it opens whichever product this holder was last bound to.
         */
        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrizeDetailsActivity.class);
                intent.putExtra("EXTRA_DATA", product.getId());
                context.startActivity(intent);
            }
        };

        private BaseControllerListener controllerlistener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = (int) ((float) (layoutParams.width * height) / (float) width);
                //在更新draweeView时要确保已经在主线程中
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        image.setLayoutParams(layoutParams);
                    }
                });
            }
        };


    }
}

package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.ShareItem;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the share targets. Tapping a target closes the sheet and reports its position
 * in the list given to the builder; callers use getShareItems, whose positions are 0 WeChat
 * friend, 1 WeChat Moments, 2 Weibo, 3 QQ, 4 Qzone. The second row (rvControl) stays hidden, as no
 * screen gives it items.
 */
public class ShareDialog {
    @BindView(R.id.rv_share)
    MyRecyclerView rvShare;
    @BindView(R.id.rv_control)
    MyRecyclerView rvControl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Dialog mDialog;
    private Builder mBuilder;

    private ShareDialog(Builder builder) {
        this.mBuilder = builder;
        initDialog();
    }

    public static List<ShareItem> getShareItems() {
        List<ShareItem> shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(R.mipmap.icon_wechat, R.string.share_wechat));
        shareItems.add(new ShareItem(R.mipmap.icon_moments, R.string.share_moments));
        shareItems.add(new ShareItem(R.mipmap.icon_weibo, R.string.share_weibo));
        shareItems.add(new ShareItem(R.mipmap.icon_qq, R.string.share_qq));
        shareItems.add(new ShareItem(R.mipmap.icon_qzone, R.string.share_qzone));
        return shareItems;
    }

    private void initDialog() {
        Activity activity = mBuilder.mActivity;
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, root);
        // A minimum width larger than any screen makes the sheet fill the window's width.
        root.setMinimumWidth(10000);

        // All targets in one row.
        int columns = Math.max(1, mBuilder.shareItems.size());
        rvShare.setLayoutM(new GridLayoutManager(activity, columns));
        rvShare.setAdapter(new ShareItemAdapter(activity, mBuilder.shareItems));
        rvControl.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(wl);
    }

    public void show() {
        if (mDialog != null && !mBuilder.mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The selector is called after the sheet is dismissed.
     */
    private void onSelected(int position) {
        dismiss();
        if (mBuilder.itemSelector != null) {
            mBuilder.itemSelector.onShareSelected(position);
        }
    }

    public interface ItemSelector {
        void onShareSelected(int position);
    }

    public static class Builder {
        private Activity mActivity;
        private List<ShareItem> shareItems = new ArrayList<>();
        private ItemSelector itemSelector;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder setShareItems(List<ShareItem> shareItems) {
            this.shareItems = shareItems;
            return this;
        }

        public Builder setItemSelector(ItemSelector itemSelector) {
            this.itemSelector = itemSelector;
            return this;
        }

        public ShareDialog show() {
            ShareDialog dialog = new ShareDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * One cell per target: its icon above its name.
     */
    private class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ItemViewHolder> {
        private Context context;
        private List<ShareItem> items;

        ShareItemAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout llItem = new LinearLayout(context);
            llItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            llItem.setOrientation(LinearLayout.VERTICAL);
            llItem.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = DensityUtil.dip2px(context, 12);
            llItem.setPadding(0, padding, 0, padding);
            return new ItemViewHolder(llItem);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ShareItem item = items.get(position);
            holder.ivIcon.setImageResource(item.imgRes);
            holder.tvName.setText(item.nameRes);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;

            ItemViewHolder(View itemView) {
                super(itemView);
                LinearLayout llItem = (LinearLayout) itemView;
                int iconSize = DensityUtil.dip2px(context, 44);
                ivIcon = new ImageView(context);
                llItem.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

                tvName = new TextView(context);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nameParams.topMargin = DensityUtil.dip2px(context, 6);
                llItem.addView(tvName, nameParams);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onSelected(position);
                        }
                    }
                });
            }
        }
    }
}

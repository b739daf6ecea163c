package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.JLongLogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Centre dialog listing a user's lottery codes (sub ids). Both the close mark and the confirm
 * button dismiss it and then call the close listener, if one is set.
 */
public class DialogPSubIds {
    @BindView(R.id.rv_num)
    RecyclerView rvNum;

    private Dialog mDialog;
    private Builder mBuilder;

    private DialogPSubIds(Builder builder, boolean cancelable) {
        this.mBuilder = builder;
        initDialog(cancelable);
    }

    private void initDialog(boolean cancelable) {
        Context context = mBuilder.context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_p_sub_ids, null);
        ButterKnife.bind(this, root);

        rvNum.setLayoutManager(new GridLayoutManager(context, 2));
        rvNum.setAdapter(new SubIdAdapter(context, mBuilder.subIds));

        mDialog = new Dialog(context, R.style.myDialog2);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setCancelable(cancelable);
        // Not cancelable: back and search are consumed, so only the two buttons close it.
        if (!cancelable) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        mDialog.setContentView(root);
    }

    private void show() {
        try {
            mDialog.show();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_close)
    void clickClose(View view) {
        dismiss();
        if (mBuilder.closeListener != null) {
            mBuilder.closeListener.onClick(view);
        }
    }

    @OnClick(R.id.tv_sure)
    void clickSure(View view) {
        dismiss();
        if (mBuilder.closeListener != null) {
            mBuilder.closeListener.onClick(view);
        }
    }

    public static class Builder {
        private Context context;
        private List<String> subIds = new ArrayList<>();
        private View.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSubIds(List<String> subIds) {
            this.subIds = subIds;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Not cancelable: the dialog closes only through its buttons, so the close listener always
         * runs.
         */
        public void showDialog() {
            showDialog(false);
        }

        public void showDialog(boolean cancelable) {
            new DialogPSubIds(this, cancelable).show();
        }
    }

    /**
     * One cell per code.
     */
    private static class SubIdAdapter extends RecyclerView.Adapter<SubIdAdapter.ViewHolder> {
        private Context context;
        private List<String> subIds;

        SubIdAdapter(Context context, List<String> subIds) {
            this.context = context;
            this.subIds = subIds;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tvNum = new TextView(context);
            tvNum.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = DensityUtil.dip2px(context, 6);
            tvNum.setPadding(padding, padding, padding, padding);
            tvNum.setGravity(Gravity.CENTER);
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvNum.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            return new ViewHolder(tvNum);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvNum.setText(subIds.get(position));
        }

        @Override
        public int getItemCount() {
            return subIds.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNum;

            ViewHolder(View itemView) {
                super(itemView);
                tvNum = (TextView) itemView;
            }
        }
    }
}

/*
 * Shows a centred prompt with a title, either a text message or a goods card, one action button
 * and a close icon. The Builder gathers the content and listeners; build or showDialog creates a
 * TipDialog, whose constructor runs initDialog once to inflate the layout, fill it and create the
 * Dialog. The cancel flag decides whether back, search and outside touches can close it. The
 * action button closes the dialog only when its listener returns true, while the close icon always
 * dismisses before calling its own listener.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.SimpleGoods;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;

/**
 * apk : 提示的dialog
 */
public class TipDialog {

    /**
     * Each TipDialog holds its own dialog. dismiss, isShowing and getDialog act on the dialog
     * built by this instance.
     */
    private Dialog dialog;
    /**
     * The click handlers read their listeners from this builder at click time, so listeners set on
     * it after construction are still used.
     */
    private Builder builder;


    /**
     * 初始化dialog
     * addr: cancel
     */
    private void initDialog(boolean cancel) {
        View rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_tip_center, null);
        TextView tv_title = rootView.findViewById(R.id.tv_dialog_title);
        TextView tv_message = rootView.findViewById(R.id.tv_dialog_content);
        View rl_goods = rootView.findViewById(R.id.rl_goods);
        SuperTextView btn_sure = rootView.findViewById(R.id.btn_sure);

        tv_title.setText(builder.title);

        // A goods entry takes precedence: when it is set, the message is hidden even if one was
        // given.
        if (builder.goods != null) {
            tv_message.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);
            //设置图片
            SimpleDraweeView iv_goods = rootView.findViewById(R.id.iv_goods);
            // Loads the goods image through Fresco, with an error image on failure. The lines
            // after it fill the name, the coupon text, the original price with the currency symbol
            // in front and struck through, and the coupon end price. setFlags replaces the paint
            // flags with anti-alias plus strike-through.
            FrescoBuilder.Start(builder.context, iv_goods, builder.goods.getPict_url())
                    .setFailureImage(ContextCompat.getDrawable(builder.context, R.mipmap.ic_error_load))
                    .build();

            ((TextView) rootView.findViewById(R.id.tv_goods_name)).setText(builder.goods.getTitle());
            ((TextView) rootView.findViewById(R.id.tv_goods_decs)).setText(builder.goods.getCoupon_amount() + "元优惠券");
            ((TextView) rootView.findViewById(R.id.tv_price_front)).setText(builder.context.getString(R.string.ic_money) + " " + builder.goods.getOld_price());
            ((TextView) rootView.findViewById(R.id.tv_price_front)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) rootView.findViewById(R.id.tv_price_after)).setText(builder.goods.getCoupon_end_price() + "");


        } else {
            tv_message.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);

            tv_message.setText(builder.message);
        }


        btn_sure.setText(builder.operation);
        // With no listener the button does nothing; a listener that returns false leaves the
        // dialog open.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.operationClick != null) {
                    if (builder.operationClick.onClick(view)) {
                        dismiss();
                    }
                }
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first, then the optional close listener runs.
                dismiss();
                if (builder.closeClick != null) {
                    builder.closeClick.onClick(view);
                }
            }
        });


        dialog = new Dialog(builder.context, R.style.myDialog2);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setCancelable(cancel);
        // A non-cancelable dialog also consumes back and search key events, so those keys cannot
        // close it; other keys pass through.
        if (!cancel) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
        dialog.setContentView(rootView);

        // The dismiss listener runs on every close: the button, the close icon, a cancel or a call
        // to dismiss.
        dialog.setOnDismissListener(builder.dismissListener);

    }

    /**
     * Defaults to a cancelable dialog.
     */
    private TipDialog(Builder builder) {
        this(builder, true);
    }


    /**
     * Errors during setup are printed and swallowed. The dialog is then left unset for this
     * instance.
     */
    private TipDialog(Builder builder,boolean cancel) {
        this.builder = builder;
        try {
            initDialog(cancel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * dismiss
     * addr: dialog
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows nothing when setup failed; errors from show are reported via JLongLogs.uploadError.
     */
    public void showDialog() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }


    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private SimpleGoods goods;
        private String operation;
        private OperationClickListener operationClick;
        private View.OnClickListener closeClick;
        private DialogInterface.OnDismissListener dismissListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setGoods(SimpleGoods goods) {
            this.goods = goods;
            return this;
        }

        public Builder setOperation(String operation) {
            this.operation = operation;
            return this;
        }

        public Builder setOperationClick(OperationClickListener operationClick) {
            this.operationClick = operationClick;
            return this;
        }

        public Builder setCloseClick(View.OnClickListener closeClick) {
            this.closeClick = closeClick;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Passes cancel on to initDialog; with false, the button, the close icon and dismiss are
         * the only ways to close the dialog.
         */
        public TipDialog build(boolean cancel) {
            return new TipDialog(this,cancel);
        }

        public TipDialog build() {
            return new TipDialog(this);
        }

        /**
         * Each call builds a new dialog, so calling twice shows two dialogs.
         */
        public void showDialog() {
            new TipDialog(this).showDialog();
        }

        public void showDialog(boolean cancel) {
            new TipDialog(this,cancel).showDialog();
        }

    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface OperationClickListener {
        /**
         * 返回 true 自动隐藏
         */
        boolean onClick(View view);
    }

}

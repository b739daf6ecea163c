package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.utils.JLongLogs;

/**
 * "New version" dialog, drawn with the centre tip layout: the update's note, an install button
 * that closes the dialog and runs the install listener, and a close mark.
 */
public class UpdateApkDialog {
    private Dialog dialog;
    private Builder builder;

    private UpdateApkDialog(Builder builder) {
        this.builder = builder;
        initDialog();
    }

    private void initDialog() {
        View rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_tip_center, null);
        TextView tvTitle = rootView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = rootView.findViewById(R.id.tv_dialog_content);
        TextView btnInstall = rootView.findViewById(R.id.btn_sure);

        tvTitle.setText(R.string.has_new_version);
        rootView.findViewById(R.id.rl_goods).setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        if (builder.info != null) {
            tvMessage.setText(builder.info.getShort_memo());
        }

        btnInstall.setText("立即更新");
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (builder.installListener != null) {
                    builder.installListener.onClick(view);
                }
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog = new Dialog(builder.context, R.style.myDialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
    }

    private void show() {
        try {
            dialog.show();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private UpdateInfo info;
        private View.OnClickListener installListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setInfo(UpdateInfo info) {
            this.info = info;
            return this;
        }

        public Builder setInstallListener(View.OnClickListener installListener) {
            this.installListener = installListener;
            return this;
        }

        public void show() {
            new UpdateApkDialog(this).show();
        }
    }
}

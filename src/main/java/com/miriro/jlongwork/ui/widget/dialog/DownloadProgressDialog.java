/*
 * Shows a progress dialog while DownloadPresenter fetches a file, and acts as that presenter's
 * view. Builder.show builds the instance, whose constructor creates the Dialog, then shows it;
 * showing creates the presenter and starts downloading fileUrl. Progress callbacks update the bar
 * and the label. On success the file at filePathName is opened; on failure the message is shown.
 * Both paths detach the dismiss listener before dismissing, so only a close made by the user shows
 * the cancel toast and unsubscribes the presenter.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.DownloadContract;
import com.miriro.jlongwork.mvp.presenter.DownloadPresenter;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.ToastHelper;

import java.io.File;

public class DownloadProgressDialog implements DownloadContract.View {

    /**
     * Per instance, so each DownloadProgressDialog shows and dismisses its own dialog.
     */
    private Dialog dialog;
    /**
     * Created only in show; the dismiss listener calls unSubscribe on it, which relies on show
     * having run first.
     */
    private DownloadPresenter presenter;
    private DownloadProgressDialog.Builder builder;

    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvTitle;

    private DownloadProgressDialog(DownloadProgressDialog.Builder builder) {
        this.builder = builder;
        createDialog();
    }

    public static class Builder {
        /**
         * Must be set before build because createDialog inflates with it, and its default is null.
         */
        Context context;
        String title = "";
        String fileUrl = "";
        String filePathName = "";

        public DownloadProgressDialog.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DownloadProgressDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /***
         * 直接下载文件的Url链接
         */
        public DownloadProgressDialog.Builder setFileUrl(String Url) {
            this.fileUrl = Url;
            return this;
        }


        /***
         * 下载完成后的文件路径名称
         */
        public DownloadProgressDialog.Builder setFilePathName(String pathName) {
            this.filePathName = pathName;
            return this;
        }


        public DownloadProgressDialog build() {
            DownloadProgressDialog dialog = new DownloadProgressDialog(this);
            return dialog;
        }

        /**
         * The only path that starts the download: build alone creates the dialog, but show is
         * private. An error while showing is uploaded, and the instance is still returned.
         */
        public DownloadProgressDialog show() {
            DownloadProgressDialog dialog = build();
            try {
                dialog.show();
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
            return dialog;
        }
    }

    private void createDialog() {
        View layout = LayoutInflater.from(builder.context).inflate(R.layout.dialog_download_apk, null);
        progressBar = layout.findViewById(R.id.pb_download);
        // With a maximum of 100, progress values act as percentages, and ProgressBar clamps
        // anything outside 0 to 100.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        tvProgress = layout.findViewById(R.id.tv_progress);

        tvTitle = layout.findViewById(R.id.tv_title);
        // This placeholder stays until the first progress callback puts builder.title in its
        // place.
        tvTitle.setText(R.string.waiting_get_resources);

        dialog = new Dialog(builder.context, R.style.myDialog2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // The back key can close the dialog, which fires onDismissListener and cancels the
        // download; outside touches cannot.
        dialog.setCancelable(true);

        dialog.setContentView(layout);

        dialog.setOnDismissListener(onDismissListener);
    }

    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            ToastHelper.showTipNormal(builder.context, builder.context.getString(R.string.cancel_download));
            presenter.unSubscribe();
        }
    };

    private void show() throws Exception {
        // While the dialog is showing, a second call does not create a second presenter or start
        // another download.
        if (dialog != null && !dialog.isShowing()) {
            if (builder != null) {
                dialog.show();
                JLongLogs.e("download -- fileUrl = " + builder.fileUrl + ", filePathName" + builder.filePathName);
                presenter = new DownloadPresenter(this);
                presenter.downloadFile(builder.fileUrl);
            }
        }
    }


    @Override
    public void downloadSuccess() {

        MyUtils.openFile(builder.context, new File(builder.filePathName));

        // The listener is cleared before dismiss so that the cancel toast and unSubscribe run only
        // when the user closes the dialog.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    @Override
    public void downloadProcess(int processLevel) {
        progressBar.setProgress(processLevel);
        // For example, processLevel 42 fills the bar to 42 of 100 and formats 42 into the
        // already_download string.
        tvProgress.setText(String.format(builder.context.getString(R.string.already_download), processLevel));
        tvTitle.setText(builder.title);//动态修改标题
    }

    @Override
    public void downloadFailed(String message) {
        ToastHelper.showTipNormal(builder.context, message);
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    @Override
    public String filePathName() {
        return builder.filePathName;
    }
}

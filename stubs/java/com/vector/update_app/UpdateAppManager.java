// Stand-in for UpdateAppManager of the update library (com.vector.update_app): asks the update URL
// through the given HttpManager; when the JSON answer has update "Yes", shows new_version and
// update_log in a dialog and, if the user agrees, downloads apk_file_url through the HttpManager
// and hands the file to the package installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.vector.update_app.listener.ExceptionHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    /** Checks for an update; nothing shows when the answer is not "Yes". */
    public void update() {
        try {
            builder.httpManager.asyncGet(builder.updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
                @Override
                public void onResponse(final String result) {
                    builder.activity.runOnUiThread(() -> {
                        try {
                            JSONObject json = new JSONObject(result);
                            if ("Yes".equals(json.optString("update"))) {
                                showUpdate(json.optString("new_version"), json.optString("update_log"),
                                        json.optString("apk_file_url"));
                            }
                        } catch (Exception e) {
                            fail(e);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    fail(new Exception(error));
                }
            });
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    private void showUpdate(String newVersion, String updateLog, final String apkUrl) {
        if (builder.activity.isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(builder.activity)
                .setTitle("是否升级到" + newVersion + "版本？")
                .setMessage(updateLog)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("升级", (d, which) -> download(apkUrl))
                .create();
        dialog.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (ok != null && builder.themeColor != 0) ok.setTextColor(builder.themeColor);
    }

    private void download(String apkUrl) {
        final Activity activity = builder.activity;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = activity.getCacheDir();
        String name = Uri.parse(apkUrl).getLastPathSegment();
        if (name == null || name.isEmpty()) name = "update.apk";

        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        if (builder.themeColor != 0) bar.setProgressTintList(ColorStateList.valueOf(builder.themeColor));
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        final AlertDialog progress = new AlertDialog.Builder(activity)
                .setTitle("正在下载")
                .setView(bar)
                .setCancelable(false)
                .create();

        builder.httpManager.download(apkUrl, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) progress.show();
                });
            }

            @Override
            public void onProgress(final float fraction, long totalSize) {
                activity.runOnUiThread(() -> bar.setProgress(Math.round(fraction * 100)));
            }

            @Override
            public void onResponse(final File file) {
                activity.runOnUiThread(() -> {
                    progress.dismiss();
                    install(file);
                });
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(progress::dismiss);
                fail(new Exception(error));
            }
        });
    }

    private void install(File apk) {
        try {
            Activity activity = builder.activity;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        if (builder.exceptionHandler != null) builder.exceptionHandler.onException(e);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

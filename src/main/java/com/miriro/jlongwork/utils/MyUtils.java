package com.miriro.jlongwork.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.miriro.jlongwork.JLongApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MyUtils {

    /************************************ 请求头 *****************************************/

    /**
     * The system's HTTP agent (e.g. "Dalvik/2.1.0 (Linux; U; Android 10; MI 8 Build/QKQ1)"), or
     * one built from the release and model when the system has none. Characters a header may not
     * carry (outside printable ASCII) are dropped.
     */
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        if (TextUtils.isEmpty(ua)) {
            ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String imei;

    /**
     * The device id: the IMEI where the system still hands it out (READ_PHONE_STATE, before
     * Android 10), else the ANDROID_ID. "" before the application is created. Kept once found.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        Context context = JLongApp.getContext();
        if (context == null) {
            return "";
        }
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            }
        } catch (Exception e) {
            // no permission, or not allowed on this Android version
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
        }
        imei = id == null ? "" : id;
        return imei;
    }

    /**
     * versionName of this app, "" if it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return "";
        }
    }

    /************************************ 剪切板 *****************************************/

    /**
     * Copies text to the clipboard; false when the clipboard could not be written.
     */
    public static boolean putKeyWork(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            return true;
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return false;
        }
    }

    /**
     * The clipboard's text, trimmed; "" when it holds none.
     */
    public static String getKeyWork(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || !cm.hasPrimaryClip()) {
                return "";
            }
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return "";
            }
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text == null ? "" : text.toString().trim();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return "";
        }
    }

    /************************************ 图片 *****************************************/

    /**
     * The image file at path as base64 JPEG text (no line breaks), scaled down so that its
     * longer side is at most 1280 px. "" when the file can't be decoded.
     */
    public static String Bitmap2StrByBase64(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (longSide / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bitmap.recycle();
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /************************************ 键盘 *****************************************/

    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(context, view);
    }

    public static void hideKeyboard(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        View view = dialog.getCurrentFocus();
        if (view == null) {
            view = dialog.getWindow().getDecorView();
        }
        hideKeyboard(dialog.getContext(), view);
    }

    /**
     * For dispatchTouchEvent: hides the keyboard when the touch falls outside the focused input
     * box.
     */
    public static void hideKeyboard(MotionEvent event, View view, Context context) {
        if (isShouldHideInput(view, event)) {
            hideKeyboard(context, view);
        }
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when v is an input box and the touch lies outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void ShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses editText and lets the dialog's window open the keyboard with it.
     */
    public static void showSoftInputFromWindow(Dialog dialog, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /************************************ 应用 / 网络 *****************************************/

    public static boolean isInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Installs the APK file. Before Android 7 the installer is opened on the file itself; from 7
     * on (where file:// uris may not leave the app, and the installer can't read this app's
     * folders) the APK is streamed into a PackageInstaller session, and the system's confirm
     * screen is started when the session asks for the user. Needs REQUEST_INSTALL_PACKAGES.
     */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            return;
        }
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                installBySession(app, file);
            }
        }).start();
    }

    private static BroadcastReceiver installStatusReceiver;

    private static void installBySession(Context app, File file) {
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setSize(file.length());
        try {
            int sessionId = installer.createSession(params);
            PackageInstaller.Session session = installer.openSession(sessionId);
            try {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = session.openWrite("base.apk", 0, file.length())) {
                    byte[] buffer = new byte[64 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    session.fsync(out);
                }

                String action = app.getPackageName() + ".INSTALL_STATUS";
                registerInstallStatus(app, action);
                Intent status = new Intent(action).setPackage(app.getPackageName());
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // the installer adds the status extras to this intent
                    flags |= PendingIntent.FLAG_MUTABLE;
                }
                PendingIntent pi = PendingIntent.getBroadcast(app, sessionId, status, flags);
                session.commit(pi.getIntentSender());
            } finally {
                session.close();
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    private static synchronized void registerInstallStatus(Context app, String action) {
        if (installStatusReceiver != null) {
            return;
        }
        installStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirm != null) {
                        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(confirm);
                    }
                } else if (status != PackageInstaller.STATUS_SUCCESS) {
                    JLongLogs.e("install failed: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(installStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(installStatusReceiver, filter);
        }
    }

    /************************************ 其他 *****************************************/

    /**
     * A countdown of ms milliseconds as "HH:mm:ss.S", with the days in front when there are any.
     * Example: 93784500 gives "1天02:03:04.5".
     */
    public static String formatTime(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long totalSec = ms / 1000;
        long day = totalSec / (24 * 3600);
        long hour = totalSec % (24 * 3600) / 3600;
        long minute = totalSec % 3600 / 60;
        long second = totalSec % 60;
        long tenth = ms % 1000 / 100;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d.%d", hour, minute, second, tenth);
        return day > 0 ? day + "天" + time : time;
    }

    /**
     * The SIM's own number without the +86 country prefix, "" when the system doesn't tell it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getTelNum(Context context) {
        String num = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                num = tm.getLine1Number();
            }
        } catch (Exception e) {
            // no permission
        }
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        if (num.startsWith("+86")) {
            num = num.substring(3);
        } else if (num.startsWith("86") && num.length() == 13) {
            num = num.substring(2);
        }
        return num;
    }

    /**
     * Sets a GridView (inside a scrolling parent) as tall as all its rows, so it shows every item
     * without scrolling itself.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int columns = gridView.getNumColumns();
        if (columns <= 0) {
            columns = 1;
        }
        int rows = (count + columns - 1) / columns;
        int totalHeight = 0;
        for (int i = 0; i < count; i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }
}

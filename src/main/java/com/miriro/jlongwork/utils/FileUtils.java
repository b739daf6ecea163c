package com.miriro.jlongwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The app's folders live in its own external files folder (no storage permission needed), or in
 * its internal files folder when there is no external storage:
 * .../files/share, .../files/Download, .../files/chat/images, .../files/chat/video. Every path
 * getter creates its folder.
 */
public class FileUtils {

    /**
     * The folder sub of the app's storage, e.g. getAPPPath(ctx, "share") gives
     * "/storage/emulated/0/Android/data/com.miriro.jlongwork/files/share". No trailing '/'.
     */
    public static String getAPPPath(Context context, String sub) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = TextUtils.isEmpty(sub) ? base : new File(base, sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The WebView's cache folder, inside the app's cache, so clearing the cache clears it too.
     */
    public static String getCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "webcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getChatPath(Context context) {
        return getAPPPath(context, "chat");
    }

    public static String getChatImagePath(Context context) {
        return getAPPPath(context, "chat/images");
    }

    public static String getChatVideoThumbPath(Context context) {
        return getAPPPath(context, "chat/video");
    }

    /**
     * Size of the app's internal and external cache folders together, e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /**
     * Empties the internal and external cache folders (the folders themselves stay).
     */
    public static void cleanAllCache(Context context) {
        clearDirectory(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            clearDirectory(external);
        }
    }

    /**
     * Deletes everything inside dir, keeping dir.
     */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        file.delete();
    }

    /**
     * Copies the file at src to dst, making dst's folder when needed. Failures are reported and
     * leave dst incomplete or missing.
     */
    public static void copyFile(Context context, String src, String dst) {
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Writes the bitmap to path (PNG for a ".png" name, else JPEG), making the folder when
     * needed. Returns path, or "" when nothing could be written.
     */
    public static String savePicToSdcard(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = path.toLowerCase(Locale.ROOT).endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
            out.flush();
            return path;
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return "";
        } finally {
            closeQuietly(out);
        }
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Downloads and decodes the image at url on the calling thread (never call it on the main
     * thread). Null when it can't be fetched or decoded.
     */
    public static Bitmap url2Bitmap(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            JLongLogs.uploadError(e);
            return null;
        } finally {
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A file name from the time and a random number, e.g. "20190520131400123_4821".
     */
    public static String getRandomFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + "_" + (new Random().nextInt(9000) + 1000);
    }

    /**
     * The last path part of url, without query or fragment. With withSuffix false the extension
     * is cut off. Example: "http://a/b/poster.jpg?x=1" gives "poster.jpg" (true) or "poster"
     * (false). A url with no name part gives a random name.
     */
    public static String getUrlFileName(String url, boolean withSuffix) {
        String name = url == null ? "" : url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = getRandomFileName();
        }
        if (!withSuffix) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        return name;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, e.g. 1310720 gives "1.25MB"; 0 gives "0.00KB".
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1 && size > 0) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

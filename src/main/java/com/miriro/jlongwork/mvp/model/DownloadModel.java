/*
 * Downloads a file and saves a response body to disk as two separate Observables. downloadFile
 * returns the raw body. saveFile takes a body, such as the one downloadFile returns, and streams
 * it to a path on io. It emits true once the file is fully written and closed, or false on an I/O
 * failure, and then completes.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.mvp.contract.DownloadContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.utils.JLongLogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadModel implements DownloadContract.Model {

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return RetrofitServiceManager.getInstance().getService().
                downloadFile(url).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> saveFile(final ResponseBody body, final String path) {
        // Observable.create defers the write until subscription, so nothing touches the disk until
        // someone subscribes. subscribeOn then moves that work to io.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                dealBody(subscriber, body, path);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 执行字节流的写入
     *
     * @param subscriber 观察者
     * @param body       需要写入的字节流
     * @param filePath   保存的路径
     */
    private void dealBody(Subscriber<? super Boolean> subscriber, ResponseBody body, String filePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean saved = false;
        // failures while closing the streams are reported as a failed save as well
        try {
            try {
                File file = new File(filePath);
                // Copies in 4096-byte chunks. For example, a 10,000-byte body can take reads of
                // 4096, 4096 and 1808 bytes before read returns -1.
                byte[] fileReader = new byte[1024 * 4];

                // contentLength can be -1 when the size is unknown, and it is used only for the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    JLongLogs.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                // saved is set only after the flush, and true is emitted only after both streams
                // close, so a file whose close threw is not reported as saved.
                saved = true;


            } catch (IOException e) {
                subscriber.onNext(false);
                JLongLogs.uploadError(e);

            } finally {
                // The input stream is closed first. The output stream is closed even if that close
                // throws.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            if (saved) {
                subscriber.onNext(true);
            }
        } catch (IOException e) {
            subscriber.onNext(false);
            JLongLogs.uploadError(e);
        }
        // Completion is signalled after the result on both the success path and the I/O-failure
        // paths.
        subscriber.onCompleted();
    }
}

// Stand-in for BaseModelImpl of basemvplib (com.kunfei.basemvplib.base): a model base holding the
// request headers (filled by subclasses) and a plain GET of a page through OkHttp.
package com.kunfei.basemvplib.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseModelImpl {

    /** Headers sent with every request; a header whose value is null is left out. */
    protected static Map<String, String> headerMap = new HashMap<>();

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * GETs url with headerMap and hands the body to callBack on the main thread: onNext then
     * onComplete for a 2xx answer, onError for a failed call, any other status, or an exception
     * thrown by onNext.
     */
    public void gethtml(String url, final GetHtmlCallBack callBack) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : new HashMap<>(headerMap).entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            MAIN.post(() -> callBack.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final String text = body == null ? "" : body.string();
                    MAIN.post(() -> {
                        // As with an Rx subscriber, a failure inside onNext is passed to onError.
                        try {
                            callBack.onNext(text);
                        } catch (RuntimeException e) {
                            callBack.onError(e);
                            return;
                        }
                        callBack.onComplete();
                    });
                } catch (final IOException e) {
                    MAIN.post(() -> callBack.onError(e));
                }
            }
        });
    }

    public interface GetHtmlCallBack {
        void onNext(String html);

        void onComplete();

        void onError(Throwable e);
    }
}

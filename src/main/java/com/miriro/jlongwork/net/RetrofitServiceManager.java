package com.miriro.jlongwork.net;

import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.base.BaseModelImplApp;
import com.miriro.jlongwork.net.api.CustomService;
import com.miriro.jlongwork.net.api.HomeMVPService;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit set-up of the app: both services on Constant.IP.BASE_URL, Gson answers, RxJava
 * Observables. Its OkHttpClient (request headers, HTTP cache in JLongApp.HttpCachePath) is shared
 * with Fresco.
 */
public class RetrofitServiceManager {

    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private final OkHttpClient mHttpClient;
    private final HomeMVPService mService;
    private final CustomService mCustomService;

    private RetrofitServiceManager() {
        mHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .cache(new Cache(new File(JLongApp.HttpCachePath), HTTP_CACHE_SIZE))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(mHttpClient)
                .baseUrl(Constant.IP.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mService = retrofit.create(HomeMVPService.class);
        mCustomService = retrofit.create(CustomService.class);
    }

    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public HomeMVPService getService() {
        return mService;
    }

    public CustomService getCustomService() {
        return mCustomService;
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }

    /**
     * Puts on every request the headers BaseModelImplApp.getInstance() fills in (User-Agent, imei,
     * suid, device-tokens, UMID, app-version, jm, OPEN-PUSH), built afresh each time since jm
     * carries the time. A subclass, so it may read the shared header map.
     */
    private static class HeaderInterceptor extends BaseModelImplApp implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            synchronized (BaseModelImplApp.class) {
                BaseModelImplApp.getInstance();
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    // unset values (e.g. no push token yet) are left out
                    if (header.getValue() != null) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }
}

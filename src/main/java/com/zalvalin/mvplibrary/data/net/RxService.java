/*
 * Builds Retrofit service implementations with RxJava call adapters over one shared OkHttpClient.
 * Response bodies are either parsed with Gson or passed through as scalars. init must run first to
 * set the base URL, and each factory call builds a new Retrofit.
 */
package com.zalvalin.mvplibrary.data.net;

import android.content.Context;

import com.zalvalin.mvplibrary.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 接口的创建。服务器地址取自资源 base_url，运行时可由系统属性 tmwalk.base_url 覆盖。
 */
public class RxService {
    /**
     * Shared by every Retrofit built here, so all services reuse one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static String baseUrl;

    /**
     * 由 Application 在启动时调用
     */
    public static void init(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    private static String getBaseUrl() {
        // A tmwalk.base_url system property, when set, takes priority; otherwise the resource
        // value loaded by init is used.
        return System.getProperty("tmwalk.base_url", baseUrl);
    }

    /**
     * 按 Gson 解析应答
     */
    public static <T> T createApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * 应答按字符串原样返回
     */
    public static <T> T creategpApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}

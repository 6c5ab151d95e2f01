/*
 * Keeps one Retrofit, built on first use and rebuilt only when the base URL setting has changed,
 * and hands out a service proxy from it on each call. The method is synchronized so two callers
 * never build it at the same time.
 */
package com.lanvibex.library_base.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds the Retrofit services. The base URL is a setting: the system property "bbyj.base.url",
 * by default the backend on this machine.
 */
public class RequestAPIUtil {

    public static final String BASE_URL_KEY = "bbyj.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
    }

    public static synchronized <T> T getRestAPI(Class<T> service) {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            // Posting callbacks through a main-looper Handler makes enqueued calls report on the
            // main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // Set only after the build succeeds. A URL that Retrofit rejects, such as one without
            // a trailing slash, therefore leaves the old pair unchanged and is tried again on the
            // next call.
            retrofitUrl = url;
        }
        return retrofit.create(service);
    }
}

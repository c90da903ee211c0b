package com.bradano.RetrofitHttpApi.utils;

import com.bradano.RetrofitHttpApi.Constant;

import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The shared Retrofit instances: retrofit on Constant.url_local, retrofitHeadhunter on
 * Constant.url_local_lietou. Each is built on first use from the base URL current at that time;
 * setting the field to null (as the base activity does) makes the next get rebuild it.
 */
public class RetrofitUtils {
    public static Retrofit retrofit;
    public static Retrofit retrofitHeadhunter;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(Constant.url_local);
        }
        return retrofit;
    }

    public static Retrofit getRetrofitHeadhunter() {
        if (retrofitHeadhunter == null) {
            retrofitHeadhunter = build(Constant.url_local_lietou);
        }
        return retrofitHeadhunter;
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(HttpGsonResponseConverterFactory.Companion.create())
                // replies on the main thread, as Retrofit does on a device (also where it can't tell it runs on Android)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}

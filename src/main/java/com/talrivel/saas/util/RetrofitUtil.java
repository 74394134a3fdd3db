/*
 * Hands out the DemoApi service for every model and presenter: Retrofit with Gson and RxJava2
 * adapters over OkHttp. The base address is read from Address.BASE_URL on each call, and the
 * service is rebuilt when it has changed, so tests and the start command can point the app at the
 * backend stand-in.
 */
package com.talrivel.saas.util;

import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.constant.Address;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static DemoApi demoApi;
    private static String builtFor;
    private static OkHttpClient client;

    public static synchronized DemoApi getDemoApi() {
        String base = Address.BASE_URL;
        if (demoApi == null || !base.equals(builtFor)) {
            demoApi = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
            builtFor = base;
        }
        return demoApi;
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}

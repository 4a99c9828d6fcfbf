/*
 * Builds Retrofit service proxies that share one setup: the base URL from UrlConfig, Gson
 * conversion, callbacks delivered on the AppExecutor executor, a 10 second connect timeout, and an
 * interceptor that adds serialized header info to every request. Each create call builds a new
 * OkHttpClient from the stored builder.
 */
package com.velvenix.flow.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.jalnobex.core.common.util.AppExecutor;
import com.velvenix.flow.MyApplication;
import com.velvenix.flow.util.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

class RetrofitClient {

    private Retrofit.Builder retrofit;
    private OkHttpClient.Builder httpClient;

    RetrofitClient() {
        retrofit = new Retrofit.Builder().baseUrl(UrlConfig.getBaseUrl()).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(AppExecutor.getInstance().getExecutor());
        httpClient = new OkHttpClient.Builder();
        // 每个请求都带上 header-encrypt-code 头
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Gson gson = new Gson();
                // Serialized again for every request, so a change to the application's header info
                // shows up on the next call without rebuilding the client.
                String h = gson.toJson(MyApplication.getInstance().getHeaderInfo());
                LogUtil.log("h :" + h);
                return chain.proceed(chain.request().newBuilder().addHeader("header-encrypt-code", h).build());
            }
        });
        // Only the connect timeout is set; read and write timeouts stay at the OkHttp defaults.
        httpClient.connectTimeout(10L, TimeUnit.SECONDS);
    }

    <S> S create(Class<S> serviceClass) {
        return retrofit.client(httpClient.build()).build().create(serviceClass);
    }
}

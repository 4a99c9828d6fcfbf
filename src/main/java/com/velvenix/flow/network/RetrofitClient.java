package com.velvenix.flow.network;

import a.m;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.util.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

class RetrofitClient {

    private m.a_2 retrofit;
    private OkHttpClient.Builder httpClient;

    RetrofitClient() {
        retrofit = new m.a_2().a(UrlConfig.getBaseUrl()).a(a.a.a.a_2.a());
        httpClient = new OkHttpClient.Builder();
        // 每个请求都带上 header-encrypt-code 头
        httpClient.a(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Gson gson = new Gson();
                String h = gson.toJson(MyApplication.getInstance().getHeaderInfo());
                LogUtil.log("h :" + h);
                return chain.proceed(chain.a().e().b("header-encrypt-code", h).b());
            }
        });
        httpClient.a(10L, TimeUnit.SECONDS);
    }

    <S> S create(Class<S> serviceClass) {
        return retrofit.a(httpClient.a()).a().a(serviceClass);
    }
}

/*
 * Reads the app's version name and asks the server whether a newer one exists. checkUpdate posts
 * the current version name as JSON, and OkHttp runs the call on its own thread. Failure and
 * response both end in show, with a null result when the call failed or the body did not parse.
 * show moves to the AppExecutor thread, then either reports the failure, offers the newer version
 * in a dialog whose third button opens its download link, or says the app is current.
 */
package com.velvenix.flow.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jalnobex.core.common.util.AppExecutor;
import com.velvenix.flow.MyApplication;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.po.response.RequestResult;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 版本号与检查更新
 */
public class AppUtils {

    /**
     * Returns "" when the package cannot be found, which isNewer then reads as version 0.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * silent (MainActivity's daily check) says nothing when there is no newer version or the
     * check fails; otherwise a toast tells it.
     */
    public void checkUpdate(final Activity activity, final boolean silent) {
        final String current = getVersionName(activity);
        JsonObject body = new JsonObject();
        body.addProperty("versionName", current);
        // The header carries MyApplication's header info, serialised to JSON by Gson.
        Request request = new Request.Builder().url(UrlConfig.CHECK_APP_VERSION_URL)
                .addHeader("header-encrypt-code", new Gson().toJson(MyApplication.getInstance().getHeaderInfo()))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call still goes through show with no result, so a non-silent check
                // tells the user.
                show(activity, current, null, silent);
            }

            @Override
            public void onResponse(Call call, Response response) {
                RequestResult<Map<String, String>> result = null;
                // Any read or parse error leaves result null, and it is then handled like a failed
                // call.
                try {
                    result = new Gson().fromJson(response.body().string(),
                            new TypeToken<RequestResult<Map<String, String>>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(activity, current, result, silent);
            }
        });
    }

    private void show(final Activity activity, final String current,
                      final RequestResult<Map<String, String>> result, final boolean silent) {
        // The toast and dialog run through AppExecutor, which ApplicationTest shows running tasks
        // on the main thread.
        AppExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null result, a server failure or missing data all count as failure. A
                // non-silent check then shows the server's codemsg when there is one, or else the
                // network message.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    if (!silent) {
                        ToastUtil.show(activity, result != null && result.getCodemsg() != null
                                ? result.getCodemsg() : "网络异常，请检查网络设置");
                    }
                    return;
                }
                final Map<String, String> data = result.getData();
                if (isNewer(data.get("versionName"), current)) {
                    // The buttons are 取消, an empty middle one and 下载. Only the third acts, opening
                    // downloadUrl with ACTION_VIEW; the other two callbacks do nothing here.
                    StyledDialog.buildMdAlert("发现新版本 V" + data.get("versionName"), data.get("content"), new MyDialogListener() {
                        @Override
                        public void onFirst() {
                        }

                        @Override
                        public void onSecond() {
                        }

                        @Override
                        public void onThird() {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get("downloadUrl"))));
                        }
                    }).setBtnText("取消", "", "下载").setActivity(activity).show();
                } else if (!silent) {
                    ToastUtil.show(activity, "已是最新版本");
                }
            }
        });
    }

    // 按点分的数字逐段比较，如 3.0.10 比 3.0.9 新
    private static boolean isNewer(String latest, String current) {
        // A null latest version is never newer. Segments missing on either side count as 0, so 3.1
        // against 3.1.0 compares 3=3, 1=1 and 0=0 and returns false; equal versions are never
        // newer.
        if (latest == null) {
            return false;
        }
        String[] a = latest.split("\\.");
        String[] b = (current == null ? "" : current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Keeps only the digits of a segment, so "2-beta" is 2, and a segment with no digits, such as
     * "" or "rc", is 0.
     */
    private static int toInt(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}

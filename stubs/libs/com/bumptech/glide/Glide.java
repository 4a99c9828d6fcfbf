// Stand-in for Glide: with(..).load(url).h().placeholder(res).into(view) shows the placeholder, then the image fetched over OkHttp.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Glide {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The url each view was last asked to show (main thread only), so a late answer for a reused view is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();
    private String url;
    private int placeholder;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    /** Request option of the real library; no effect here. */
    public Glide h() {
        return this;
    }

    public Glide placeholder(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        final String u = url;
        WANTED.put(view, u);
        if (TextUtils.isEmpty(u)) return;
        final Handler main = new Handler(Looper.getMainLooper());
        // Every call fetches and decodes the full image anew on a fresh thread, with no memory or
        // disk cache and no downsampling to the view's size, unlike Glide, which caches and
        // resizes by default.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = null;
                try {
                    Response r = CLIENT.newCall(new Request.Builder().url(u).build()).execute();
                    try {
                        if (r.isSuccessful()) {
                            byte[] b = r.body().bytes();
                            bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                        }
                    } finally {
                        r.close();
                    }
                } catch (Exception e) {
                    // a failed fetch keeps the placeholder
                }
                if (bm == null) return;
                final Bitmap image = bm;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (u.equals(WANTED.get(view))) view.setImageBitmap(image);
                    }
                });
            }
        }).start();
    }
}

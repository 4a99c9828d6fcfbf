/*
 * Picks one executor for the whole process when the class loads. On Android, tasks are posted to
 * the main thread's looper; without the Android Build class, they run on a thread pool. Callers
 * reach it through getInstance.
 */
package com.jalnobex.core.common.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.velvenix.flow.util.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutor {
    private static final AppExecutor instance = createInstance();

    public static AppExecutor getInstance() {
        LogUtil.log(instance.getClass().toString());
        return instance;
    }

    /**
     * 静态工厂方法判断创建不同的实例对象
     */
    private static AppExecutor createInstance() {
        try {
            Class.forName("android.os.Build");
            // The main-thread variant needs both a loadable Build class and a nonzero SDK_INT; in
            // every other case control falls through to the pooled variant.
            if (Build.VERSION.SDK_INT != 0){
                return new MainThreadAppExecutor();
            }
        } catch (ClassNotFoundException e) {
        }
        //非Android环境下使用线程池执行任务
        return new AppExecutor();
    }

    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public Executor getExecutor() {
        // Each call builds a new cached pool.
        return Executors.newCachedThreadPool();
    }

    static class MainThreadAppExecutor extends AppExecutor {
        @Override
        public Executor getExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        }

    }


}

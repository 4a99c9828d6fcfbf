/*
 * Installs itself as the process-wide default uncaught-exception handler, appends each crash's
 * stack trace to the log file, and then passes the crash on to the handler installed before it.
 * init must run before a crash, since it supplies the context for the log path.
 */
package com.velvenix.flow.util.crash;

import android.content.Context;

import com.velvenix.flow.util.StoragePaths;

import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常：堆栈写入日志文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // init may run again in the same process: never hand on to ourselves
        if (current != this) {
            // Keeps the previous handler to hand crashes on to; when there was none, a crash stops
            // here.
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Append mode keeps the traces of earlier crashes. A write failure is caught so that
            // handing on still happens.
            PrintWriter writer = new PrintWriter(new FileWriter(StoragePaths.getLogFile(context), true));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

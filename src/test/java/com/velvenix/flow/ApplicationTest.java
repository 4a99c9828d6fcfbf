/*
 * Checks MyApplication's process-wide behaviour against the test server. Most tests call onCreate
 * again on the running application and then read its state, the stored preferences, the conf and
 * log files, or its registered receivers.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jalnobex.core.common.util.AppExecutor;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.receiver.MiMessageReceiver;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.StoragePaths;
import com.velvenix.flow.util.StorageProvider;
import com.velvenix.flow.util.crash.CrashHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the application does for the whole process: token check, push, crash log, client id, countdowns, main-thread tasks. */
public class ApplicationTest extends AppTest {

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    @Test
    public void expiredTokenFromTheStartsCheckLogsOut() {
        // Logs in for real, then stores a token other than the one the server issued. Running
        // onCreate again makes the application check it, and after settle the user, the header
        // token and the stored user info are all cleared.
        login("13800000018");
        UserInfoData user = app().getUserInfo();
        user.setToken("expired");
        app().setUserInfo(user);
        app().onCreate();
        settle();
        assertFalse(app().getUserInfo().isLogin());
        assertEquals("", app().getHeaderInfo().getToken());
        assertFalse(HawkUtil.get("sp_user_info", "").contains("expired"));
    }

    @Test
    public void pushRegistersWithAliasAndTopicsAndRecordsMessages() {
        login("13800000019");
        settle();
        BroadcastReceiver receiver = null;
        // Finds the registered MiMessageReceiver among the app's receivers; the assertions below
        // read its fields directly.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof MiMessageReceiver) receiver = w.broadcastReceiver;
        }
        // After login, registration gives a 32-character regId, the mobile number as alias and 广东
        // as topic.
        assertEquals(32, ReflectionHelpers.<String>getField(receiver, "regId").length());
        assertEquals("13800000019", ReflectionHelpers.getField(receiver, "alias"));
        assertEquals("广东", ReflectionHelpers.getField(receiver, "topic"));
        // A message broadcast only to this package, with topic 深圳; the receiver keeps its content
        // and replaces the topic.
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("messageType", "arrival").putExtra("content", "流量到账").putExtra("topic", "深圳"));
        settle();
        assertEquals("流量到账", ReflectionHelpers.getField(receiver, "content"));
        assertEquals("深圳", ReflectionHelpers.getField(receiver, "topic"));
    }

    @Test
    public void crashIsLoggedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        try {
            // Installed before init, so CrashHandler takes this recorder as the handler it hands
            // crashes on to.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    handedOn[0] = e;
                }
            });
            CrashHandler.getInstance().init(app());
            RuntimeException crash = new RuntimeException("boom-21");
            // Calls the now-installed default, which is CrashHandler, directly instead of crashing
            // a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), crash);
            assertSame(crash, handedOn[0]);
            File log = StoragePaths.getLogFile(app());
            assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boom-21"));
            File conf = StoragePaths.getConfFile(app());
            // The crash goes to the log file only and never into the conf file.
            assertFalse(new String(Files.readAllBytes(conf.toPath()), "UTF-8").contains("boom-21"));
        } finally {
            // Restores the JVM's handler so later tests run without CrashHandler or the recorder.
            Thread.setDefaultUncaughtExceptionHandler(jvm);
        }
    }

    @Test
    public void clientIdIsKeptInTheConfFileAcrossStarts() throws Exception {
        // The permission and mounted storage let onCreate write the conf file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app().onCreate();
        String id = app().getHeaderInfo().getClientId();
        File conf = StoragePaths.getConfFile(app());
        assertTrue(new String(Files.readAllBytes(conf.toPath()), "UTF-8").contains("ckey=" + id));
        // Clearing only the in-memory id shows that the second onCreate reads it back from the
        // conf file.
        app().getHeaderInfo().setClientId("");
        app().onCreate();
        assertEquals(id, app().getHeaderInfo().getClientId());
    }

    @Test
    public void clientIdFallsBackWhenThePhoneStateIsRefused() {
        // Without phone state permission and without a stored ckey, onCreate still makes a
        // 32-character id.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        StorageProvider.put("ckey", "");
        app().onCreate();
        assertEquals(32, app().getHeaderInfo().getClientId().length());
    }

    @Test
    public void aCountdownStartedAgainReplacesTheRunningOne() {
        final List<Long> times = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                times.add(intent.getLongExtra("millisUntilFinished", 0));
            }
        }, new IntentFilter("count"));
        // Starts a 5 s countdown ticking every second; after 2 s, a second one with the same name
        // replaces it.
        app().startCountDown("count", "", 5000, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        app().startCountDown("count", "", 5000, 1000);
        // Cancelling by name must stop the replacement and leave no ticks from the first one; 10 s
        // is longer than either would run.
        app().cancelTimer("count");
        // Drops the ticks from the first 2 s.
        times.clear();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertTrue(times.toString(), times.isEmpty());
    }

    @Test
    public void executorRunsTasksOnTheMainThread() throws Exception {
        final Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted from a worker thread; after join, idling the main looper runs it, so it
                // must have landed there.
                AppExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ranOn[0] = Thread.currentThread();
                    }
                });
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}

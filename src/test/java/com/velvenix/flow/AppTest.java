/*
 * Base for the Robolectric tests: one FlowServer per test class, plus helpers that drive the app
 * as a user would. Each action that can start work, such as start and click, ends with settle, so
 * assertions see the app after every server answer has arrived. type does not settle.
 */
package com.velvenix.flow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import flowserver.FlowServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the backend replacement, in-process on flow.host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static FlowServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per class before any test, and all tests in the class share this server.
        server = FlowServer.start();
    }

    /** Idles the main looper until it and the server have been quiet for 200 ms (answers arrive on the main looper). */
    protected static void settle() {
        // Gives up after 10 seconds. Twenty quiet checks 10 ms apart make up the 200 ms, and any
        // busy request or pending message resets the count to 0.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.busy() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) fail("app and server never settled");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the wait.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent of the activity the app started last, or null. */
    protected static Intent started() {
        // Robolectric removes the intent it returns, so each started activity is seen once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static Activity next() throws ClassNotFoundException {
        Intent intent = started();
        // Needs an activity to have been started: the class is loaded from the intent's component
        // name.
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    /** The texts a user sees on screen, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews with text count, and these include buttons and edit fields.
        // Children follow in layout order, depth first.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Signs in through the login screen with the code the server sent, as a user does. */
    protected static void login(String mobile) {
        Activity login = start(com.velvenix.flow.ui.activity.LoginActivity.class);
        type(login.findViewById(R.id.et_phonenum), mobile);
        click(login.findViewById(R.id.bt_getvcode));
        type(login.findViewById(R.id.et_vcode), server.lastCode(mobile));
        click(login.findViewById(R.id.bt_submit));
        // Drops the activity the login screen started, so a test's next started() sees only what
        // the test itself triggers.
        started();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Walks the app's start: launch() asks the package manager for the manifest's launcher intent and
 * starts SpalishActivity with it, and show() prints each screen's texts. A first start shows the
 * welcome layout, whose button leads to MainActivity, which is then drawn into a PNG. A start
 * after the version has been stored shows the ad and moves on to MainActivity once its countdown
 * ends.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velvenix.flow.po.request.HeaderInfo;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.ui.activity.SpalishActivity;
import com.velvenix.flow.util.HawkUtil;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher from the manifest, the welcome screen, then the main screen; prints each and writes a PNG. */
public class StartTest extends AppTest {

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts(activity));
        return activity;
    }

    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return show(start(SpalishActivity.class, launch));
    }

    @Test
    public void startsFromTheLauncherToTheMainScreen() throws Exception {
        Activity splash = launch();
        // With no sp_is_frist_start written by this test, the first-start layout is the one shown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_firststart).getVisibility());
        click(splash.findViewById(R.id.button));
        Activity main = show(next());
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main).contains("最热活动"));
        View root = main.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size; the file goes to target/ under the
        // working directory, which must already exist.
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        png.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-screen.png"));
    }

    @Test
    public void laterStartShowsTheAdAndCountsDownToMain() {
        // Storing the current version 3.0.0 marks the first start as done, so the splash shows
        // rl_spalish with the ad cached in sp_startad_info.
        HawkUtil.put("sp_is_frist_start", "3.0.0");
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_spalish).getVisibility());
        assertTrue(HawkUtil.get("sp_startad_info", "").contains("/img/ad1.png"));
        // Four seconds of main-looper time let the countdown run out and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void applicationFillsTheHeaderWithTheDevice() {
        HeaderInfo header = MyApplication.getInstance().getHeaderInfo();
        assertEquals("official", header.getChannel());
        assertEquals("35", header.getSdkVersion());
        assertEquals(32, header.getClientId().length());
        assertEquals("", header.getToken());
    }
}

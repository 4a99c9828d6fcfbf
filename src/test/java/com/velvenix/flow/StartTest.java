package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.ui.activity.SpalishActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher from the manifest, the welcome screen, then the main screen; prints each and writes a PNG. */
public class StartTest extends AppTest {

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts(activity));
        return activity;
    }

    @Test
    public void startsFromTheLauncherToTheMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(start(SpalishActivity.class, launch));
        click(splash.findViewById(R.id.button));
        Activity main = show(next());
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main).contains("最热活动"));
        View root = main.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        png.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-screen.png"));
    }
}

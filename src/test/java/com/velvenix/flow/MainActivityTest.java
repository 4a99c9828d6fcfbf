/*
 * Tests MainActivity: switching between the mall and home fragments, and the my tab that sends a
 * logged-out user to login and keeps home checked. It also covers the back key that warns once and
 * exits on the second press, and the update check that offers a newer version once. shown returns
 * the texts of the fragment frame, so each assertion sees only the fragment in view.
 */
package com.velvenix.flow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.velvenix.flow.ui.activity.LoginActivity;
import com.velvenix.flow.ui.activity.MainActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen: tabs, the home button, login for "my", back twice, the daily update check. */
public class MainActivityTest extends AppTest {

    private static String shown(MainActivity main) {
        return texts(main.findViewById(R.id.fl_content_main));
    }

    @Test
    public void tabsSwitchFragmentsAndMyNeedsLogin() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rb_left));
        assertTrue(shown(main).startsWith("流量商城\n流量充值"));
        click(main.findViewById(R.id.ib_home_page));
        assertTrue(shown(main).startsWith("广东\n未登录"));
        click(main.findViewById(R.id.rb_my));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // After sending the user to login, the home tab stays checked and home stays shown.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown(main).startsWith("广东\n未登录"));
        login("13900000001");
        main = start(MainActivity.class);
        click(main.findViewById(R.id.rb_my));
        assertTrue(shown(main).startsWith("139****0001\n"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The second back calls System.exit(0); a SecurityManager that throws on checkExit turns
        // that into an exception the test can catch, and the previous manager is put back in
        // finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reached only if no exit was attempted.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The screen is finishing as well as exiting.
        assertTrue(main.isFinishing());
    }

    @Test
    public void dailyUpdateCheckOffersANewerVersionOnceADay() {
        JsonObject latest = server.catalogue().getAsJsonObject("api/checkAppVersion");
        String was = latest.get("versionName").getAsString();
        // With 3.0.10 as the server's version the check finds it newer and shows it in the dialog
        // title.
        latest.addProperty("versionName", "3.0.10");
        try {
            start(MainActivity.class);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 V3.0.10", shadowOf(offer).getTitle());
            click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
            // The positive button opens the download url as the intent's data.
            assertEquals(latest.get("downloadUrl").getAsString(), started().getDataString());
            start(MainActivity.class);
            // A second start the same day raises no new dialog, so the latest is still the first
            // one.
            assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            latest.addProperty("versionName", was);
        }
    }
}

/*
 * Checks SettingActivity against the test server: checkUpdate() clicks the list's first row and
 * settles, and confirm() presses the positive button of the latest alert dialog. The update tests
 * change the server's api/checkAppVersion catalogue entry in place and restore it in a finally
 * block, so even a failing assertion leaves it as found.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: the version, the update check against the server's latest version, and logout. */
public class SettingTest extends AppTest {

    private static void checkUpdate(SettingActivity page) {
        ((ListView) page.findViewById(R.id.lv_items)).performItemClick(null, 0, 0);
        settle();
    }

    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void showsTheVersionAndChecksForUpdates() {
        SettingActivity page = start(SettingActivity.class);
        // The page shows V 3.0.0, the same as the catalogue's versionName, so the first check
        // finds nothing newer.
        assertTrue(texts(page).contains("检测升级\nV 3.0.0"));
        checkUpdate(page);
        assertEquals("已是最新版本", toast());
        JsonObject latest = server.catalogue().getAsJsonObject("api/checkAppVersion");
        try {
            // With versionName 3.0.10 the answer counts as newer, so the dialog is titled with
            // that name and confirming opens the server's downloadUrl.
            latest.addProperty("versionName", "3.0.10");
            checkUpdate(page);
            assertEquals("发现新版本 V3.0.10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            confirm();
            Intent download = started();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(latest.get("downloadUrl").getAsString(), download.getDataString());
        } finally {
            latest.addProperty("versionName", "3.0.0");
        }
    }

    @Test
    public void olderOrMissingLatestVersionOffersNoUpdate() {
        SettingActivity page = start(SettingActivity.class);
        // Without the entry the request fails and the toast reports a network error; the removed
        // object is kept for the restore.
        JsonElement latest = server.catalogue().remove("api/checkAppVersion");
        try {
            checkUpdate(page);
            assertEquals("网络异常，请检查网络设置", toast());
            // deepCopy leaves the saved object at its own version, so the finally block puts back
            // the original and not this 2.9.9 copy.
            JsonObject older = latest.getAsJsonObject().deepCopy();
            older.addProperty("versionName", "2.9.9");
            server.catalogue().add("api/checkAppVersion", older);
            checkUpdate(page);
            assertEquals("已是最新版本", toast());
        } finally {
            server.catalogue().add("api/checkAppVersion", latest);
        }
    }

    @Test
    public void logoutClearsTheUserAndOpensMain() {
        login("13600000041");
        SettingActivity page = start(SettingActivity.class);
        click(page.findViewById(R.id.tv_logout));
        confirm();
        assertFalse(MyApplication.getInstance().getUserInfo().isLogin());
        assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getHeaderInfo().getToken()));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals("退出成功", toast());
    }
}

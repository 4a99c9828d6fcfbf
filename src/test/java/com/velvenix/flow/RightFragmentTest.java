/*
 * Checks MainActivity's my page through its views: my() clicks the rb_my tab and takes its view,
 * and open() turns the intent an entry starts into its short class name and url extra. The first
 * test holds the server's monitor, so (as its inline comment says) only the cached flow info can
 * show. It then settles and sees the reply replace that info both on screen and in the cache.
 */
package com.velvenix.flow;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.util.HawkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My page (RightFragment): phone, flow info, banner, share and the entries. */
public class RightFragmentTest extends AppTest {

    /**
     * Index 2 relies on the my page being the third view added to fl_content_main; a page added
     * ahead of it would shift this.
     */
    private static View my(Activity main) {
        main.findViewById(R.id.rb_my).performClick();
        return ((ViewGroup) main.findViewById(R.id.fl_content_main)).getChildAt(2);
    }

    private static String open(View my, int id) {
        click(my.findViewById(id));
        Intent intent = started();
        // An entry opened without a url extra gives the word null here, e.g.
        // ".ui.activity.FeedbackActivity null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void showsThePhoneAndTheCachedFlowInfoThenTheFreshOne() {
        login("13900000005");
        HawkUtil.put("sp_my_flow_info", "{\"giftTotal\":7,\"yFlow\":8,\"flowTotal\":9,\"helperState\":1}");
        View my;
        synchronized (server) { // the server answers once the cached info shows
            my = my(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The phone shows its first three and last four digits, so 13900000005 becomes
            // 139****0005. The values 7, 8 and 9 come from the cached JSON written above, and
            // helperState 1 shows as a checked switch.
            assertTrue(texts(my).startsWith("139****0005\n流量币 \n7M\n已返流量 \n8M\n总流量 \n9M\n"));
            assertTrue(((CompoundButton) my.findViewById(R.id.sb_super_helper)).isChecked());
        }
        settle();
        // Once settled, the server's values (100, 0, 0, helper off) replace the cached ones, and
        // the reply is also written back to sp_my_flow_info.
        assertTrue(texts(my).startsWith("139****0005\n流量币 \n100M\n已返流量 \n0M\n总流量 \n0M\n"));
        assertFalse(((CompoundButton) my.findViewById(R.id.sb_super_helper)).isChecked());
        assertTrue(HawkUtil.get("sp_my_flow_info", "").contains("\"giftTotal\":100"));
    }

    @Test
    public void entriesOpenTheirScreensAndRecordsNeedLogin() {
        login("13900000006");
        View my = my(start(MainActivity.class));
        assertEquals(".ui.activity.WebkitActivity " + UrlConfig.getBaseUrl() + "invite.html", open(my, R.id.iv_pagebanner));
        assertEquals(".ui.activity.FeedbackActivity null", open(my, R.id.ll_feedback));
        assertEquals(".ui.activity.OrderRecordActivity null", open(my, R.id.ll_myorder));
        assertEquals(".ui.activity.ExchangeRecordActivity null", open(my, R.id.ll_exchange_record));
        assertEquals(".ui.activity.SettingActivity null", open(my, R.id.tv_settings));
        assertEquals(".ui.activity.ExchangeActivity null", open(my, R.id.tv_coin));
        // An empty token is enough to make the record entries go to LoginActivity.
        MyApplication.getInstance().getUserInfo().setToken(""); // the token expired
        assertEquals(".ui.activity.LoginActivity null", open(my, R.id.ll_myorder));
        assertEquals(".ui.activity.LoginActivity null", open(my, R.id.ll_exchange_record));
    }

    @Test
    public void shareShowsTheServersShareInfo() {
        login("13900000007");
        View my = my(start(MainActivity.class));
        click(my.findViewById(R.id.ll_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_share_wechat));
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("流量助手\n邀请好友领流量币\n" + UrlConfig.getBaseUrl() + "invite.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }
}

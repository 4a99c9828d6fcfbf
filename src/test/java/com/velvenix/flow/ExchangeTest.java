/*
 * Tests the coin exchange screen end to end. It covers the balance shown first from the cached
 * flow info and then from the server, choosing a gift in the grid, the confirmation dialog, and
 * the success and record screens that follow. The helpers run in a fixed order: submit picks a
 * grid cell and taps submit, and confirm then presses the positive button of the latest alert
 * dialog. So confirm only works after a submit that raised a dialog. The server's user and
 * exchange lists are read afterwards to check what was spent and recorded.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velvenix.flow.ui.activity.ExchangeActivity;
import com.velvenix.flow.ui.activity.ExchangeRecordActivity;
import com.velvenix.flow.ui.activity.ExchangeSuccessActivity;
import com.velvenix.flow.ui.activity.LoginActivity;
import com.velvenix.flow.util.HawkUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The coin exchange: balance, gifts, submit with its checks, and the success screen. */
public class ExchangeTest extends AppTest {

    private static String text(ExchangeActivity ex, int id) {
        return ((TextView) ex.findViewById(id)).getText().toString();
    }

    private static void submit(ExchangeActivity ex, int gift) {
        GridView grid = (GridView) ex.findViewById(R.id.gv_datas);
        // The grid position doubles as the item id; going by the texts asserted below, position 0
        // is the 30M gift, 1 the 50M and 4 the 500M.
        grid.performItemClick(grid.getChildAt(gift), gift, gift);
        settle();
        click(ex.findViewById(R.id.tv_submit));
    }

    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void exchangesCoinsForAGift() {
        login("13600000001");
        // The cached balance of 7 is what the screen shows before the server's answer arrives; the
        // server then reports 100.
        HawkUtil.put("sp_my_flow_info", "{\"giftTotal\":7}");
        ExchangeActivity ex;
        synchronized (server) { // the server answers once this block ends
            ex = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
            // Checked inside the block while the server is held, so this sees the cached value
            // rather than the server's.
            assertEquals("余额：7M", text(ex, R.id.tv_coin));
        }
        settle();
        assertEquals("余额：100M", text(ex, R.id.tv_coin));
        assertTrue(texts(ex).contains("-30M币\n立即兑换\n30M\n50M\n100M\n200M\n500M"));
        // Gift 1 costs 50, so the balance of 100 falls to 50 (checked on the server below), and
        // the server records giftId 2 for it.
        submit(ex, 1);
        assertEquals("-50M币", text(ex, R.id.tv_reduce));
        confirm();
        assertEquals(ExchangeSuccessActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(50, server.user("13600000001").get("giftTotal").getAsInt());
        assertEquals("13600000001", server.exchanges().get(0).get("phone").getAsString());
        assertEquals("2", server.exchanges().get(0).get("giftId").getAsString());
    }

    @Test
    public void successShowsTheExchangeAndLinksToRecords() throws Exception {
        login("13600000002");
        // A freshly logged-in user has 100, as in the test above, so the 30M gift at position 0
        // leaves 70 on the success screen.
        submit(start(ExchangeActivity.class), 0);
        confirm();
        ExchangeSuccessActivity done = (ExchangeSuccessActivity) next();
        assertTrue(texts(done).contains("余额：70M\n成功兑换30M流量"));
        click(done.findViewById(R.id.tv_title_right));
        assertEquals(ExchangeRecordActivity.class.getName(), started().getComponent().getClassName());
        // tv_bt only closes the success screen.
        click(done.findViewById(R.id.tv_bt));
        assertTrue(done.isFinishing());
    }

    @Test
    public void submitNeedsLoginAndEnoughCoins() {
        // Logged out, submit goes to the login screen instead of asking to confirm.
        submit(start(ExchangeActivity.class), 0);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login("13600000003");
        ExchangeActivity ex = start(ExchangeActivity.class);
        // Position 4 is the 500M gift, beyond the balance of 100, so the screen refuses it with a
        // toast and raises no dialog.
        submit(ex, 4);
        assertEquals("流量币好像不多哦~ 快去赚取吧~", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.user("13600000003").addProperty("giftTotal", 20); // spent elsewhere: the screen's balance is stale
        // The screen still shows 100, so the 30 gift passes its own check and reaches the server,
        // which refuses it: the toast appears, no screen starts and the balance stays 20.
        submit(ex, 0);
        confirm();
        assertEquals("流量币不足", toast());
        assertNull(started());
        assertEquals(20, server.user("13600000003").get("giftTotal").getAsInt());
    }

    @Test
    public void giftsThatFailToLoadLeaveNothingToExchange() {
        login("13600000004");
        // Removing the gift list from the shared catalogue makes the request fail; the finally
        // block puts it back so other tests see the full catalogue.
        JsonElement gifts = server.catalogue().remove("api/getFlowGiftList");
        try {
            ExchangeActivity ex = start(ExchangeActivity.class);
            assertEquals("服务器异常", toast());
            assertEquals(View.VISIBLE, ex.findViewById(R.id.i_nodatas).getVisibility());
            assertEquals(View.GONE, ex.findViewById(R.id.rl_datas).getVisibility());
        } finally {
            server.catalogue().add("api/getFlowGiftList", gifts);
        }
    }
}

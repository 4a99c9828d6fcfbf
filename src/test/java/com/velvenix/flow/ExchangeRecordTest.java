/*
 * Drives the exchange record screen against the test server. One test has a logged-in user create
 * eleven orders, then checks the first page of ten, a load-more that brings the eleventh, and the
 * refusal of a third page. The other checks the error view for a logged-out user and the empty
 * view for a user with no exchanges. Orders are created only after login, since createOrder runs
 * for the current user.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.ui.activity.ExchangeRecordActivity;

import org.junit.Test;

/** The user's exchange records from the server, ten a page, with the empty and error views. */
public class ExchangeRecordTest extends AppTest {

    @Test
    public void listsTheUsersExchangesPageByPage() {
        login("13600000011");
        // 330 coins cover eleven 30-coin orders (11 × 30 = 330), so none of the createOrder calls
        // below is refused for want of coins.
        server.user("13600000011").addProperty("giftTotal", 330);
        for (int i = 0; i < 11; i++) {
            FlowRepository.getInstance().createOrder(null, 4, 0, "1", 30);
        }
        settle();
        ExchangeRecordActivity rec = start(ExchangeRecordActivity.class);
        ListView list = (ListView) rec.findViewById(R.id.lv_records);
        BGARefreshLayout layout = (BGARefreshLayout) rec.findViewById(R.id.srl_refresh);
        // Eleven orders at ten a page: the first page holds 10, and only the load-more below
        // brings the eleventh.
        assertEquals(10, list.getCount());
        assertEquals("兑换记录", ((TextView) rec.findViewById(R.id.title_center)).getText().toString());
        assertTrue(texts(rec).contains("兑换30M流量\n有效期至"));
        assertTrue(texts(rec).contains("-30M币"));
        assertTrue(rec.onBGARefreshLayoutBeginLoadingMore(layout));
        settle();
        assertEquals(11, list.getCount());
        // Once all 11 are shown there is no further page, so a second load-more answers false.
        assertFalse(rec.onBGARefreshLayoutBeginLoadingMore(layout));
    }

    @Test
    public void showsTheErrorViewOnARefusalAndTheEmptyViewWithoutExchanges() {
        // No one is logged in yet, so the records request is refused and the error view is what
        // shows.
        ExchangeRecordActivity rec = start(ExchangeRecordActivity.class);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.rl_net_error).getVisibility());
        login("13600000012");
        rec = start(ExchangeRecordActivity.class);
        // After login the request succeeds but finds no exchanges, so the error view hides, the
        // empty view shows and the list is gone.
        assertEquals(View.GONE, rec.findViewById(R.id.rl_net_error).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.lv_records).getVisibility());
    }
}

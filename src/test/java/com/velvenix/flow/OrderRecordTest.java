/*
 * Tests the order records screen, opened with a type extra that picks the title and the orders
 * listed. Logged out, every type shows the error view; logged in with no orders it shows the empty
 * view; with orders the list pages ten at a time. shown reports whether the error and no-data
 * views are visible, as two booleans in that order.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.ui.activity.OrderRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Order records: titles by type, the user's orders from the server in pages, empty and error views. */
public class OrderRecordTest extends AppTest {

    private static OrderRecordActivity records(int type) {
        return start(OrderRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderRecordActivity.class).putExtra("type", type));
    }

    private static String shown(Activity a) {
        return a.findViewById(R.id.rl_net_error).isShown() + " " + a.findViewById(R.id.rl_no_data).isShown();
    }

    @Test
    public void titlesByTypeErrorWhenLoggedOutEmptyWithoutOrders() {
        String[] titles = {"我的订单", "流量充值记录", "话费充值记录", "Q币充值记录"};
        // type runs 0 to 3, matching the index into titles.
        for (int type = 0; type < titles.length; type++) {
            Activity a = records(type);
            assertEquals(titles[type], ((TextView) a.findViewById(R.id.title_center)).getText().toString());
            assertEquals("true false", shown(a));
        }
        login("13700000004");
        assertEquals("false true", shown(records(OrderRecordActivity.TYPE_ALL)));
    }

    @Test
    public void pagesTheUsersOrdersOfTheType() {
        login("13700000003");
        for (int i = 0; i < 13; i++) {
            // One flow order (type 1) and twelve fee orders (type 2); the fee records list only
            // the twelve, ten and then two.
            FlowRepository.getInstance().createOrder(null, i == 0 ? 1 : 2, 1, "301", 2980);
        }
        settle();
        OrderRecordActivity a = records(OrderRecordActivity.TYPE_CALL);
        ListView list = (ListView) a.findViewById(R.id.lv_records);
        assertEquals(10, list.getCount());
        TextView state = (TextView) list.getChildAt(0).findViewById(R.id.tv_state);
        // A fresh order is still being paid, shown in the highlight colour.
        assertEquals("支付中", state.getText().toString());
        assertEquals(a.getResources().getColor(R.color.font_highlight), state.getCurrentTextColor());
        // true starts the second page, which adds the last two; after that there is nothing left
        // and the answer is false.
        assertTrue(a.onBGARefreshLayoutBeginLoadingMore(null));
        settle();
        assertEquals(12, list.getCount());
        assertFalse(a.onBGARefreshLayoutBeginLoadingMore(null));
    }
}

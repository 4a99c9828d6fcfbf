/*
 * Tests the flow mall tab: the menu built from the server's page list and where each entry leads.
 * It also tests a refresh that gives a server-error toast when the request fails and shows the
 * error layout when the list comes back empty. A tap on that layout loads the menu again. left
 * starts MainActivity, switches to the mall tab and returns the second child of the content frame,
 * which is the mall fragment's view once that tab is shown.
 */
package com.velvenix.flow;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.ui.activity.MainActivity;

import org.junit.Test;

/** Flow mall (LeftFragment): the server's menu, refresh, the error layout, where entries lead. */
public class LeftFragmentTest extends AppTest {

    private static View left() {
        Activity main = start(MainActivity.class);
        click(main.findViewById(R.id.rb_left));
        return ((ViewGroup) main.findViewById(R.id.fl_content_main)).getChildAt(1);
    }

    private static String tap(ListView menu, int position) {
        // Only the position and id matter here, so the view is passed as null; the started
        // intent's short class name and url extra are returned for comparison.
        menu.performItemClick(null, position, position);
        Intent intent = started();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void menuFromTheServerLeadsToItsScreens() {
        ListView menu = (ListView) left().findViewById(R.id.lv_menus);
        assertTrue(texts(menu).startsWith("流量充值\n全国/本地流量\n即时到账，当月有效\n话费充值\n"));
        assertEquals(".ui.activity.FlowGoodsListActivity null", tap(menu, 0));
        assertEquals(".ui.activity.FeeGoodsActivity null", tap(menu, 1));
        // Entry 2 needs login: logged out it opens LoginActivity, and after login the same entry
        // opens ExchangeActivity.
        assertEquals(".ui.activity.LoginActivity null", tap(menu, 2));
        assertEquals(".ui.activity.WebkitActivity " + UrlConfig.GOTO_ROTATE_URL, tap(menu, 3));
        login("13900000004");
        assertEquals(".ui.activity.ExchangeActivity null", tap(menu, 2));
    }

    @Test
    public void refreshShowsTheErrorLayoutOnAnEmptyAnswerAndATapRetries() {
        View left = left();
        View error = left.findViewById(R.id.rl_net_error);
        BGARefreshLayout layout = (BGARefreshLayout) left.findViewById(R.id.srl_refresh);
        JsonElement menu = server.catalogue().remove("api/getFlowPageList");
        try {
            layout.beginRefreshing();
            settle();
            // With the page list removed the request fails: a toast appears and the old menu
            // stays.
            assertEquals("服务器异常", toast());
            assertTrue(texts(left).contains("流量充值"));
            // An empty list, by contrast, replaces the menu with the error layout.
            server.catalogue().add("api/getFlowPageList", new JsonArray());
            layout.beginRefreshing();
            settle();
            assertEquals("流量商城\n网络异常，点击重试\n", texts(left));
        } finally {
            server.catalogue().add("api/getFlowPageList", menu);
        }
        // The catalogue is whole again, so a tap on the error layout reloads the four entries and
        // hides the layout.
        click(error);
        assertFalse(error.isShown());
        assertEquals(4, ((ListView) left.findViewById(R.id.lv_menus)).getCount());
    }
}

/*
 * Tests the home fragment: where the city name comes from, and the greeting for logged-out and
 * logged-in users. It also tests two tabs of activities that each load in pages of ten, the tabs
 * surviving a second onCreateView, and the sign-in entry that needs login and then opens the
 * lottery page. header joins the city and greeting texts so one string covers both.
 */
package com.velvenix.flow;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.ui.activity.LoginActivity;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.ui.activity.WebkitActivity;
import com.velvenix.flow.util.HawkUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Home (MainFragment): city, greeting, the two tabs of activities, 签到. */
public class MainFragmentTest extends AppTest {

    private static String header(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_city)).getText() + " "
                + ((TextView) main.findViewById(R.id.tv_flowdetial)).getText();
    }

    @Test
    public void cityIsTheUsersProvinceElseTheCachedElseTheFetchedIpLocation() {
        // With nothing cached, the city comes from the fetched IP location, which is then cached
        // under sp_ip_loction_info.
        assertEquals("广东 未登录", header(start(MainActivity.class)));
        assertTrue(HawkUtil.get("sp_ip_loction_info", "").contains("\"province\":\"广东\""));
        HawkUtil.put("sp_ip_loction_info", "{\"province\":\"四川\"}");
        // While logged out, a cached province is used instead of fetching again.
        assertEquals("四川 未登录", header(start(MainActivity.class)));
        login("13900000002");
        // After login the user's own province replaces the cached 四川, and the greeting masks the
        // middle four digits of the number.
        assertEquals("广东 您好，139****0002", header(start(MainActivity.class)));
    }

    @Test
    public void twoTabsOfActivitiesLoadTheirTypesPageByPage() {
        Activity main = start(MainActivity.class);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.vp_content);
        assertTrue(texts(pager).startsWith("流量红包雨\n"));
        click(((ViewGroup) main.findViewById(R.id.stlTab)).getChildAt(1));
        assertTrue(texts(pager).startsWith("新人专享\n"));
        View page = pager.getChildAt(1);
        ListView list = (ListView) page.findViewById(R.id.lv_list);
        BGARefreshLayout layout = (BGARefreshLayout) page.findViewById(R.id.srl_refresh);
        assertEquals(10, list.getCount());
        // Selecting the last of ten rows and reporting the scroll as idle stands for the user
        // reaching the end, which loads the next page and takes the count to 11.
        list.setSelection(9);
        settle();
        layout.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals(11, list.getCount());
    }

    @Test
    public void aViewMadeAgainKeepsTheTwoTabs() {
        MainActivity main = start(MainActivity.class);
        // homeFragment is read by reflection; calling onCreateView on it again must still give a
        // tab strip of two.
        Fragment home = ReflectionHelpers.getField(main, "homeFragment");
        View view = home.onCreateView(LayoutInflater.from(main), null, null);
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.stlTab)).getChildCount());
    }

    @Test
    public void signInNeedsLoginThenOpensTheLottery() {
        // Logged out, 签到 leads to login.
        click(start(MainActivity.class).findViewById(R.id.tv_signin));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login("13900000003");
        click(start(MainActivity.class).findViewById(R.id.tv_signin));
        Intent web = started();
        assertEquals(WebkitActivity.class.getName(), web.getComponent().getClassName());
        // Logged in, it opens WebkitActivity with the rotate URL as its url extra.
        assertEquals(UrlConfig.GOTO_ROTATE_URL, web.getStringExtra("url"));
    }
}

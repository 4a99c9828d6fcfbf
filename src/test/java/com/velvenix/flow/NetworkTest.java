/*
 * Tests the request base URL, which UrlConfig's customHost field switches. It also tests how the
 * share request's answers reach the my tab: a null data answer gives one toast and a missing
 * catalogue entry another. Both tests change shared state and put it back in finally.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.velvenix.flow.network.UrlConfig;
import com.velvenix.flow.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Where the app's requests go, and how the repository's answers reach a screen: no data, and an answer that is not the server's JSON. */
public class NetworkTest extends AppTest {

    @Test
    public void theBackendIsReachedOverTlsAndFlowHostOnThisMachineOverHttp() {
        String local = ReflectionHelpers.getStaticField(UrlConfig.class, "customHost");
        // With customHost set, requests go over plain HTTP to that host; set to empty, getBaseUrl
        // gives the HTTPS backend instead.
        assertEquals("http://" + local + "/flow_v3_service/", UrlConfig.getBaseUrl());
        try {
            ReflectionHelpers.setStaticField(UrlConfig.class, "customHost", "");
            assertEquals("https://service.example/flow_v3_service/", UrlConfig.getBaseUrl());
        } finally {
            ReflectionHelpers.setStaticField(UrlConfig.class, "customHost", local);
        }
    }

    @Test
    public void answersWithoutDataOrJsonSayWhatWentWrong() {
        login("13800000024");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rb_my));
        JsonElement share = server.catalogue().get("api/getShareInfo");
        try {
            // A JSON null as the answer's data counts as no data.
            server.catalogue().add("api/getShareInfo", JsonNull.INSTANCE);
            click(main.findViewById(R.id.ll_share));
            assertEquals("暂无数据~", toast());
            // With no entry at all the answer is not the server's JSON, which shows as a server
            // error.
            server.catalogue().remove("api/getShareInfo");
            click(main.findViewById(R.id.ll_share));
            assertEquals("服务器异常", toast());
        } finally {
            server.catalogue().add("api/getShareInfo", share);
        }
    }
}

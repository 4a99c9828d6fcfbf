/*
 * Exercises buying flow and fee goods. Each purchase taps a row's buy button and picks Alipay or
 * WeChat in the pay dialog. That places an order on the test server and hands it to the pay SDK,
 * whose result decides the toast and whether the pay-success screen starts.
 * PayTask.setNextResultStatus sets the Alipay outcome for the next payment, and
 * WXAPIFactory.setWXAppInstalled says whether WeChat counts as present. orders reads back the
 * server's orders for one phone, so the tests can check that every attempt, paid or not, left an
 * order.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.presenter.PaymentManager;
import com.velvenix.flow.ui.activity.FeeGoodsActivity;
import com.velvenix.flow.ui.activity.FlowGoodsListActivity;
import com.velvenix.flow.ui.activity.LoginActivity;
import com.velvenix.flow.ui.activity.PaySuccessActicity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flow and fee goods: the lists, buying (order on the server, then Alipay or WeChat) and what the user is told. */
public class GoodsTest extends AppTest {

    /** Taps 充值 on a row, then a pay type in the pay dialog. */
    private static void buy(View list, int row, int payType) {
        click(((ListView) list).getChildAt(row).findViewById(R.id.tv_buy));
        // The pay dialog is taken as the latest dialog shown, so this must follow directly on the
        // tap that opened it.
        click(ShadowDialog.getLatestDialog().findViewById(payType));
    }

    /** The user's orders on the server, newest first: type/payType/goods/money. */
    private static String orders(String mobile) {
        StringBuilder out = new StringBuilder();
        for (JsonObject o : server.orders()) {
            // Orders of other phones are skipped, since the server holds the orders of every test.
            if (o.get("phone").getAsString().equals(mobile)) {
                // type, payType and money are appended as JSON text while goodsPriceId is
                // unwrapped as a string, so a row reads like 1/1/103/3000.
                out.append(o.get("type")).append('/').append(o.get("payType")).append('/')
                        .append(o.get("goodsPriceId").getAsString()).append('/').append(o.get("money")).append(' ');
            }
        }
        return out.toString();
    }

    private static void assertPaid(int orderType) {
        Intent paid = started();
        assertEquals(PaySuccessActicity.class.getName(), paid.getComponent().getClassName());
        // The default of -1 makes a missing orderType extra fail the check.
        assertEquals(orderType, paid.getIntExtra("orderType", -1));
    }

    @Test
    public void flowGoodsByTabAndBuying() {
        login("13700000001");
        Activity a = start(FlowGoodsListActivity.class);
        assertEquals("广东", ((TextView) a.findViewById(R.id.tv_title_right)).getText().toString());
        String shown = texts(a);
        // The first tab shows local flow goods at start; the national 100M goods appear only after
        // the second tab is chosen.
        assertTrue(shown, shown.contains("本地流量\n全国流量\n本地流量300M") && !shown.contains("全国流量100M"));
        click(((ViewGroup) a.findViewById(R.id.stlTab)).getChildAt(1));
        assertTrue(texts(a).contains("全国流量100M\n"));
        View list = ((ViewGroup) a.findViewById(R.id.vp_content)).getChildAt(1).findViewById(R.id.lv_list);
        // The Alipay attempt before any result status is set, and the WeChat attempt with WeChat
        // not installed, both end in a toast and start no screen.
        buy(list, 0, R.id.tv_pay_alipay);
        assertEquals("支付取消", toast());
        buy(list, 1, R.id.tv_pay_wechat);
        assertEquals("未安装微信或微信版本过低", toast());
        assertNull(started());
        PayTask.setNextResultStatus("9000");
        buy(list, 2, R.id.tv_pay_alipay);
        assertPaid(1);
        // Three orders, newest first: 3000 by Alipay (payType 1), 2000 by WeChat (2), 500 by
        // Alipay, all type 1 for flow goods; the cancelled and refused attempts left orders too.
        assertEquals("1/1/103/3000 1/2/102/2000 1/1/101/500 ", orders("13700000001"));
    }

    @Test
    public void feeGoodsNeedLoginThenPay() {
        Activity a = start(FeeGoodsActivity.class);
        // Logged out, the buy button opens login and no pay dialog appears.
        click(((ListView) a.findViewById(R.id.lv_goods)).getChildAt(0).findViewById(R.id.tv_buy));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        login("13700000002");
        a = start(FeeGoodsActivity.class);
        assertTrue(texts(a).contains("广东\n话费30元\n1小时内到账\n29.80元\n充值\n话费50元"));
        buy(a.findViewById(R.id.lv_goods), 1, R.id.tv_pay_wechat);
        assertEquals("未安装微信或微信版本过低", toast());
        PayTask.setNextResultStatus("9000");
        buy(a.findViewById(R.id.lv_goods), 1, R.id.tv_pay_alipay);
        assertEquals("支付成功", toast());
        assertPaid(2);
        // Both attempts were row 1, goods 302 at 4950, WeChat first and then Alipay, listed newest
        // first with type 2 for fee goods.
        assertEquals("2/1/302/4950 2/2/302/4950 ", orders("13700000002"));
    }

    @Test
    public void alipayStatusesAsTheUserSeesThem() {
        login("13700000005");
        Activity a = start(FeeGoodsActivity.class);
        // Each status pairs with the toast at the same index; none of them counts as paid, so no
        // screen starts.
        String[] status = {"8000", "6002", "4000"};
        String[] says = {"支付处理中...", "支付失败:网络连接错误", "支付错误:支付码支付失败"};
        for (int i = 0; i < status.length; i++) {
            PayTask.setNextResultStatus(status[i]);
            buy(a.findViewById(R.id.lv_goods), 0, R.id.tv_pay_alipay);
            assertEquals(says[i], toast());
        }
        assertNull(started());
    }

    @Test
    public void weChatRefusesAnIncompleteOrBadOrder() {
        // An empty partner id in the pay settings makes the WeChat order incomplete; the finally
        // block restores it and the not-installed state for other tests.
        JsonObject pay = server.catalogue().getAsJsonObject("pay");
        String partner = pay.get("wxPartnerId").getAsString();
        // WeChat counts as installed, so the order's parameters are checked rather than the
        // install.
        WXAPIFactory.setWXAppInstalled(true);
        pay.addProperty("wxPartnerId", "");
        try {
            login("13700000006");
            FeeGoodsActivity a = start(FeeGoodsActivity.class);
            buy(a.findViewById(R.id.lv_goods), 0, R.id.tv_pay_wechat);
            assertEquals("参数错误", toast());
            // Reset so the second toast check cannot pass on the first toast.
            ShadowToast.reset();
            PayInfoData bad = new PayInfoData();
            // Pay data holding only app_id and sign goes straight to PaymentManager, with no
            // server order, and is refused the same way.
            bad.setPayData("app_id=1&sign=2");
            new PaymentManager(a).payByApp(bad);
            assertEquals("参数错误", toast());
            assertNull(started());
        } finally {
            pay.addProperty("wxPartnerId", partner);
            WXAPIFactory.setWXAppInstalled(false);
        }
    }
}

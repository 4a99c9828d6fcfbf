/*
 * Checks the pay-success screen opened with a fee order type: the title's right button opens the
 * records for that same type, and the second link opens the exchange screen.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvenix.flow.ui.activity.ExchangeActivity;
import com.velvenix.flow.ui.activity.OrderRecordActivity;
import com.velvenix.flow.ui.activity.PaySuccessActicity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pay-success screen: 记录 opens the records of the paid order's type, the exchange link the exchange. */
public class PaySuccessTest extends AppTest {

    @Test
    public void recordsAndExchangeLinks() throws Exception {
        Activity a = start(PaySuccessActicity.class, new Intent(RuntimeEnvironment.getApplication(),
                PaySuccessActicity.class).putExtra("orderType", OrderRecordActivity.TYPE_CALL));
        assertTrue(texts(a).contains("支付成功\n记录\n"));
        click(a.findViewById(R.id.tv_title_right));
        // The records screen started next shows the fee records title, so the orderType passed in
        // reaches it as TYPE_CALL.
        assertEquals("话费充值记录", ((TextView) next().findViewById(R.id.title_center)).getText().toString());
        click(a.findViewById(R.id.id_pay_tv_2));
        // id_pay_tv_2 opens the exchange screen.
        assertEquals(ExchangeActivity.class.getName(), started().getComponent().getClassName());
    }
}

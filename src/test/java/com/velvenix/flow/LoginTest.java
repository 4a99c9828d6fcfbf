/*
 * Tests SMS-code login. It checks that the code button enables only for a valid mobile number, and
 * that the 60-second countdown locks both the button and the number field. A wrong code is refused
 * with a toast, and the right code opens MainActivity and stores the user. The code is read back
 * from the test server with lastCode. The stored header and cached user info are then compared
 * with the server's user record.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.velvenix.flow.po.request.HeaderInfo;
import com.velvenix.flow.ui.activity.LoginActivity;
import com.velvenix.flow.ui.activity.MainActivity;
import com.velvenix.flow.util.HawkUtil;

import java.time.Duration;

import org.junit.Test;

/** Login by SMS code: the code button, the 60 s countdown, signing in and what it stores. */
public class LoginTest extends AppTest {
    private static final String MOBILE = "13600000021";

    @Test
    public void signsInWithTheCodeTheServerSent() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.et_phonenum);
        Button code = (Button) login.findViewById(R.id.bt_getvcode);
        type(phone, MOBILE);
        assertTrue(code.isEnabled());
        click(code);
        // Both the button and the phone field stay locked while the countdown runs.
        assertEquals("60秒重试", code.getText().toString());
        assertFalse(code.isEnabled() || phone.isEnabled());
        // Advancing the main looper's clock by one second moves the countdown one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒重试", code.getText().toString());
        // A further 60 seconds runs the countdown out, restoring the label and enabling both
        // fields again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled() && phone.isEnabled());

        // Appending a digit gives a code the server did not send.
        type(login.findViewById(R.id.et_vcode), server.lastCode(MOBILE) + "0");
        click(login.findViewById(R.id.bt_submit));
        assertEquals("验证码错误", toast());
        type(login.findViewById(R.id.et_vcode), server.lastCode(MOBILE));
        click(login.findViewById(R.id.bt_submit));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(login.isFinishing());
        HeaderInfo header = MyApplication.getInstance().getHeaderInfo();
        String token = server.user(MOBILE).get("token").getAsString();
        assertEquals(server.user(MOBILE).get("id").getAsInt(), header.getUserId());
        assertEquals(token, header.getToken());
        assertEquals(MOBILE, header.getMobile());
        // The token is also written to the cached user info under sp_user_info.
        assertTrue(HawkUtil.get("sp_user_info", "").contains(token));
    }

    @Test
    public void invalidNumberOrEmptyCodeDoesNothing() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.et_phonenum);
        Button code = (Button) login.findViewById(R.id.bt_getvcode);
        // Ten digits, then eleven starting with 2: both leave the code button disabled.
        type(phone, "1360000002");
        assertFalse(code.isEnabled());
        type(phone, "23600000022");
        assertFalse(code.isEnabled());
        type(login.findViewById(R.id.et_vcode), "1234");
        // Submit with an invalid number, then with an empty code: neither gives a toast, starts a
        // screen or logs in.
        click(login.findViewById(R.id.bt_submit));
        type(phone, "13600000022");
        type(login.findViewById(R.id.et_vcode), "");
        click(login.findViewById(R.id.bt_submit));
        assertNull(toast());
        assertNull(started());
        assertFalse(MyApplication.getInstance().getUserInfo().isLogin());
    }
}

/*
 * Checks the feedback screen: the characters-left hint as text is typed, the refusal of empty
 * content before any dialog, and the refusal of blank content after the dialog. It also checks a
 * confirmed submit that reaches the server with the logged-in user's phone. confirm presses the
 * positive button of the latest alert dialog, so it only follows a tap on the title's right button
 * that raised one.
 */
package com.velvenix.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvenix.flow.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback: the characters left, the checks on the content, and the confirmed submit. */
public class FeedbackTest extends AppTest {

    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void submitsTheFeedbackWithTheUsersPhone() {
        login("13600000031");
        FeedbackActivity page = start(FeedbackActivity.class);
        type(page.findViewById(R.id.et_content), "流量到账太慢");
        // Six characters typed leave 194 of the 200 allowed.
        assertEquals("剩余194字符", ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());
        click(page.findViewById(R.id.tv_title_right));
        confirm();
        assertEquals("提交成功", toast());
        assertTrue(page.isFinishing());
        JsonObject sent = server.feedbacks().get(0);
        assertEquals("流量到账太慢", sent.get("content").getAsString());
        assertEquals("13600000031", sent.get("phone").getAsString());
    }

    @Test
    public void emptyOrBlankContentIsRefused() {
        FeedbackActivity page = start(FeedbackActivity.class);
        type(page.findViewById(R.id.et_content), "a");
        // Clearing the field after one character shows the range hint instead of a count.
        type(page.findViewById(R.id.et_content), "");
        assertEquals("0~200，不含特殊字符", ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());
        click(page.findViewById(R.id.tv_title_right));
        assertEquals("请填写要反馈的信息", toast());
        // Empty content is refused before any dialog is raised.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Two spaces pass the first check, so the dialog appears, but the content is refused after
        // confirming and the screen stays open.
        type(page.findViewById(R.id.et_content), "  ");
        click(page.findViewById(R.id.tv_title_right));
        confirm();
        assertEquals("请输入反馈内容", toast());
        assertFalse(page.isFinishing());
    }
}

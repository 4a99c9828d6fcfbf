/*
 * Reacts to server error codes after a failed reply: 1001 blanks the current user's token and
 * stores the user info again, and every other code is ignored.
 */
package com.velvenix.flow.network;

import com.velvenix.flow.MyApplication;

public class ErrorHandler {
    public static void handleError(int errCode, String errMsg) {
        switch (errCode) {
            case 1001: // 清空token
                MyApplication.getInstance().getUserInfo().setToken("");
                MyApplication.getInstance().setUserInfo(MyApplication.getInstance().getUserInfo());
                break;

            default:
                break;
        }
    }
}

/*
 * Gate for actions that need a signed-in user: checkLogin reads the user kept by MyApplication and
 * answers true when it holds a login. Otherwise it opens LoginActivity and answers false at once.
 */
package com.velvenix.flow.auth;

import android.content.Context;
import android.content.Intent;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.ui.activity.LoginActivity;

/**
 * 登录检查：未登录时打开登录页
 */
public class LoginChecker {

    private static LoginChecker instance = new LoginChecker();

    public static LoginChecker getInstance() {
        return instance;
    }

    public boolean checkLogin(Context context) {
        UserInfoData user = MyApplication.getInstance().getUserInfo();
        if (user != null && user.isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}

/*
 * Two steps of phone login against the repository: sendCode asks for a validation code, and login
 * exchanges phone and code for the user. Unlike most presenters here, the view comes through the
 * constructor.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.UserInfoData;
import com.velvenix.flow.presenter.InvitePresenter;
import com.velvenix.flow.view.ProgressView;

/**
 * onCodeSent: the code was sent; onLoggedIn: the user is signed in.
 */
public class LoginPresenter implements InvitePresenter {
    private ProgressView view;

    public LoginPresenter(ProgressView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String code) {
        FlowRepository.getInstance().login(new ViewCallback<UserInfoData>(view) {
            @Override
            public void onSuccess(UserInfoData user) {
                // The user is stored with the application before the view is told of the login.
                MyApplication.getInstance().setUserInfo(user);
                view.onLoggedIn();
            }
        }, phone, code);
    }

    @Override
    public void sendCode(String phone) {
        // Void call: the no-argument onSuccess answers it.
        FlowRepository.getInstance().sendValidationCode(new ViewCallback<Void>(view) {
            @Override
            public void onSuccess() {
                view.onCodeSent();
            }
        }, phone);
    }
}

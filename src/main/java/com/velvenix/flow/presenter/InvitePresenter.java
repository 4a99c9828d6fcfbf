/*
 * Declares sending a code to a phone and logging in with that phone and code.
 */
package com.velvenix.flow.presenter;

public interface InvitePresenter {

    void login(String phone, String code);

    void sendCode(String phone);


}

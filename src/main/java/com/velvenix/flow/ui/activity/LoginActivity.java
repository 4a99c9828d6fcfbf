/*
 * Logs a user in with a phone number and an SMS code through the presenter, with a 60-second
 * resend countdown run by the application object. onCodeSent locks the phone field and the code
 * button and starts the countdown under countDownAction. CountDownReceiver, registered in onCreate
 * and unregistered in onDestroy, listens on that action, updates the button text on each tick, and
 * unlocks both views when time runs out. On login the countdown is cancelled and the main screen
 * opens.
 */
package com.velvenix.flow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.R;
import com.velvenix.flow.presenter.InvitePresenter;
import com.velvenix.flow.presenter.impl.LoginPresenter;
import com.velvenix.flow.util.KeyboardResizeHelper;
import com.velvenix.flow.util.PhoneUtil;
import com.velvenix.flow.view.ProgressView;

public class LoginActivity extends BaseActivity implements
        View.OnClickListener, ProgressView {

    private InvitePresenter presenter;
    /**
     * The same string is passed to startCountDown and cancelTimer and put in the receiver's
     * filter, so all three must stay in step.
     */
    private final String countDownAction = "com.velvenix.flow.ACTION_GETVCODE_TIME";

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button getCodeButton;
    private Button submitButton;

    private CountDownReceiver countDownReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        KeyboardResizeHelper.assistActivity(this);
        initTitleBar();
        initViews();
        registerCountDownReceiver();
    }

    private void registerCountDownReceiver() {
        countDownReceiver = new CountDownReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(countDownAction);
        registerReceiver(countDownReceiver, filter);
    }

    private void initTitleBar() {
        setTitleText("手机号登陆");
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phonenum);
        codeEdit = (EditText) findViewById(R.id.et_vcode);
        getCodeButton = (Button) findViewById(R.id.bt_getvcode);
        submitButton = (Button) findViewById(R.id.bt_submit);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only while the text is a valid phone number, and this
                // is rechecked on every edit.
                if (PhoneUtil.isValidPhone(s.toString())) {
                    getCodeButton.setEnabled(true);
                } else {
                    getCodeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_getvcode:
                String phoneNum = phoneEdit.getText().toString();
                presenter.sendCode(phoneNum);
                break;
            case R.id.bt_submit:
                String phone = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // Submit does nothing unless the phone is valid and a code was entered.
                if (PhoneUtil.isValidPhone(phone) && !TextUtils.isEmpty(code)) {
                    presenter.login(phone, code);
                }
                break;
        }
    }

    @Override
    public void onCodeSent() {
        getCodeButton.setEnabled(false);
        phoneEdit.setEnabled(false);
        String phone = phoneEdit.getText().toString();
        // Runs for 60 * 1000 ms with 1000 ms ticks, and passes the phone so the receiver can put
        // it back into an empty field.
        MyApplication.getInstance().startCountDown(countDownAction, phone, 60 * 1000, 1000);
    }

    @Override
    public void onLoggedIn() {
        // Cancels the countdown by the same action key used in onCodeSent before this screen
        // closes.
        MyApplication.getInstance().cancelTimer(countDownAction);
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerCountDownReceiver in onCreate, so the receiver does not outlive this
        // activity.
        unregisterReceiver(countDownReceiver);
    }

    public class CountDownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (countDownAction.equals(intent.getAction())) {
                // A missing extra reads as 0, which takes the unlocking branch below.
                long time = intent.getLongExtra("millisUntilFinished", 0);
                String phone = intent.getStringExtra("args");
                // Fills only an empty field, so a number the user typed is never overwritten.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.setText(phone);
                }
                if (time > 0) {
                    getCodeButton.setEnabled(false);
                    phoneEdit.setEnabled(false);
                    // Shows whole seconds by integer division, e.g. 45300 ms shows 45.
                    getCodeButton.setText((time / 1000) + "秒重试");
                } else {
                    getCodeButton.setEnabled(true);
                    phoneEdit.setEnabled(true);
                    getCodeButton.setText("获取验证码");
                }
            }
        }
    }
}

/*
 * Collects free-text feedback, keeps a live remaining-character hint, and sends the text through
 * the presenter after a confirmation dialog. The title bar's right text acts as the submit button,
 * and an empty entry gives a toast instead of the dialog. The presenter reports success through
 * onFeedbackSent, which shows a toast and closes the screen.
 */
package com.velvenix.flow.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenix.flow.R;
import com.velvenix.flow.presenter.SharePresenter;
import com.velvenix.flow.presenter.impl.FeedbackPresenter;
import com.velvenix.flow.view.LoadingView;
import com.hss01248.dialog.StyledDialog;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, LoadingView {

    private EditText contentEdit;
    private TextView hintText;

    private SharePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Attached before the views are wired, so no click can reach sendFeedback without a view
        // to report back to.
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        initViews();
        initTextWatcher();
    }

    private void initTextWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the allowed-range hint; otherwise the hint counts down from
                // 200, e.g. 15 characters typed show 185 remaining.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    hintText.setText("0~200，不含特殊字符");
                } else {
                    hintText.setText("剩余" + (200 - text.length()) + "字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        initTitleBar();
        contentEdit = (EditText) findViewById(R.id.et_content);
        hintText = (TextView) findViewById(R.id.tv_hint);
    }

    private void initTitleBar() {
        ImageView backIm = (ImageView) findViewById(R.id.title_back);
        TextView rightText = (TextView) findViewById(R.id.tv_title_right);
        TextView centerText = (TextView) findViewById(R.id.title_center);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("提交");
        rightText.setTextColor(getResources().getColor(R.color.white));
        centerText.setText("意见反馈");
        backIm.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Only an empty string is rejected here; whitespace-only text still goes on to the
                // confirmation dialog.
                String content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写要反馈的信息");
                } else {
                    showConfirmDialog(content);
                }
                break;
        }

    }

    /**
     * content is final so the anonymous listener can capture it. Only onThird sends, and it
     * matches the third button label, so the first button and the blank second one do nothing.
     */
    private void showConfirmDialog(final String content) {
        StyledDialog.buildMdAlert("提示", "是否确定进行提交？", new com.hss01248.dialog.interfaces.MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }

            @Override
            public void onThird() {
                presenter.sendFeedback(content);
            }
        }).setBtnText("取消", "", "确定").setActivity(FeedbackActivity.this).show();
    }

    /**
     * Called by the presenter after a successful send; finishing returns to the previous screen.
     */
    @Override
    public void onFeedbackSent() {
        showToast("提交成功");
        finish();
    }
}

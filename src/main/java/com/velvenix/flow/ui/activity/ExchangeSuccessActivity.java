/*
 * Confirms a finished exchange by showing the exchanged amount and the flow-coin balance, and
 * links to the exchange records. start passes the balance and the amount as string extras.
 * initData shows the cached balance, asks the presenter for a fresh one, and then lets a non-empty
 * balance extra replace the label. When the presenter answers through showFlowInfo, the new
 * balance is written to the shared Hawk cache and shown again.
 */
package com.velvenix.flow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvenix.flow.R;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.presenter.RefreshPresenter;
import com.velvenix.flow.presenter.impl.MyFlowInfoPresenter;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.view.FlowInfoView;

public class ExchangeSuccessActivity extends BaseActivity implements View.OnClickListener, FlowInfoView {

    /**
     * The amount is stored under the key "echangeValue", which initData reads with the same
     * spelling; when either extra is empty, its text is left alone.
     */
    public static void start(final Activity activity, String giftTotal, String exchangeValue) {
        Intent intent = new Intent(activity, ExchangeSuccessActivity.class);
        intent.putExtra("giftTotal", giftTotal);
        intent.putExtra("echangeValue", exchangeValue);
        activity.startActivity(intent);
    }

    private TextView successInfoText;
    private TextView confirmButton;

    private TextView coinText;
    private RefreshPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        // The presenter receives this view in its constructor rather than through attachView.
        presenter = new MyFlowInfoPresenter(this);
        initViews();
        initData();
    }

    private void loadFlowInfo() {
        String cache = HawkUtil.get("sp_my_flow_info", "");
        if (!TextUtils.isEmpty(cache)) {
            MyFlowInfoData flowInfo = GsonUtil.fromJson(cache, MyFlowInfoData.class);
            if (flowInfo != null) {
                coinText.setText("余额：" + flowInfo.getGiftTotal() + "M");
            }
        }
    }

    private void initData() {
        // The label starts from the cache; after that, whichever of a non-empty balance extra or
        // the presenter's showFlowInfo sets it last wins. ExchangeActivity passes "", so only the
        // cached and refreshed balances appear.
        loadFlowInfo();
        presenter.refresh();

        String giftTotal = getIntent().getStringExtra("giftTotal");
        if (!TextUtils.isEmpty(giftTotal)) {
            coinText.setText("余额：" + giftTotal + "M");
        }

        String exchangeValue = getIntent().getStringExtra("echangeValue");
        if (!TextUtils.isEmpty(exchangeValue)) {
            // For example, an exchangeValue of "30" shows 成功兑换30M流量.
            successInfoText.setText("成功兑换" + exchangeValue + "M流量");
        }
    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        successInfoText = (TextView) findViewById(R.id.tv_success_info);
        confirmButton = (TextView) findViewById(R.id.tv_bt);
        coinText = (TextView) findViewById(R.id.tv_coin);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_title_right:
                ExchangeRecordActivity.start(this);
                break;
            // The confirm button simply closes the screen, the same as the back button.
            case R.id.tv_bt:
                finish();
                break;
        }
    }

    @Override
    public void showFlowInfo(MyFlowInfoData data) {
        // Writes to the key that ExchangeActivity and ExchangeRecordActivity read, so
        // ExchangeActivity's onResume shows the new balance when the user returns to it.
        HawkUtil.put("sp_my_flow_info", GsonUtil.toJson(data));
        loadFlowInfo();
    }

    @Override
    public void onRefreshComplete() {

    }
}

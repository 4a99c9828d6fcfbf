/*
 * Lets the user pick a flow gift from a grid and exchange it against their flow-coin balance. The
 * balance is kept as JSON in Hawk under "sp_my_flow_info": loadFlowInfo parses it into flowInfo
 * and the coin label, and the presenter's showFlowInfo callback rewrites the cache and then
 * re-reads it. Pull-to-refresh asks the presenter for gifts, which arrive in showGifts and feed
 * the adapter. The selection is the shared selectedIndex, which the grid taps set and which
 * submit, the confirm dialog, showPayInfo and row drawing all read; a successful pay opens
 * ExchangeSuccessActivity with the selected gift's value.
 */
package com.velvenix.flow.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.R;
import com.velvenix.flow.auth.LoginChecker;
import com.velvenix.flow.po.response.FlowGiftData;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.po.response.PayInfoData;
import com.velvenix.flow.presenter.PayPresenter;
import com.velvenix.flow.presenter.impl.ExchangePresenterImpl;
import com.velvenix.flow.ui.adapter.BaseListAdapter;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.PayView;
import com.hss01248.dialog.StyledDialog;

import java.util.List;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, PayView {

    private View emptyView;
    private RelativeLayout dataLayout;
    private BGARefreshLayout refreshLayout;
    private GridView giftGrid;
    private TextView reduceText;
    private TextView submitButton;

    private TextView coinText;
    private GiftAdapter adapter;
    /**
     * Index into the adapter's current items; it starts at the first gift and changes only on a
     * grid tap, not when a new list arrives.
     */
    private int selectedIndex = 0;
    private PayPresenter presenter;
    /**
     * Stays null until the cache holds JSON that parses, and submit does nothing while it is null.
     */
    private MyFlowInfoData flowInfo;

    /**
     * Called by the adapter on every count change: zero shows the empty view and hides the grid
     * layout, while 3 gifts shows the grid.
     */
    private void updateEmptyState(int count) {
        emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        dataLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        presenter = new ExchangePresenterImpl();
        presenter.attachView(this);
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached balance each time the screen comes back, for example from the
        // success screen, which writes the same key.
        loadFlowInfo();
    }

    private void loadData() {
        // This only shows the refresh header; the gift request itself is sent from
        // onBGARefreshLayoutBeginRefreshing, while the cached balance is shown at once and the
        // presenter fetches a fresh one.
        refreshLayout.beginRefreshing();
        loadFlowInfo();
        presenter.loadFlowInfo();
    }

    private void loadFlowInfo() {
        String cache = HawkUtil.get("sp_my_flow_info", "");
        // When the cache is empty, flowInfo keeps its previous value and the label is left
        // untouched.
        if (!TextUtils.isEmpty(cache)) {
            flowInfo = GsonUtil.fromJson(cache, MyFlowInfoData.class);
            if (flowInfo != null) {
                coinText.setText("余额：" + flowInfo.getGiftTotal() + "M");
            }
        }

    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        emptyView = findViewById(R.id.i_nodatas);
        dataLayout = (RelativeLayout) findViewById(R.id.rl_datas);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.srl_refresh);
        giftGrid = (GridView) findViewById(R.id.gv_datas);
        reduceText = (TextView) findViewById(R.id.tv_reduce);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        coinText = (TextView) findViewById(R.id.tv_coin);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        refreshLayout.setDelegate(this);
        submitButton.setOnClickListener(this);
        adapter = new GiftAdapter();
        giftGrid.setAdapter(adapter);
        giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the selection and redraws; the redraw of the selected row is also
                // what rewrites reduceText with that gift's cost.
                adapter.setSelectedIndex(position);
            }
        });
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
            case R.id.tv_submit:
                // When checkLogin returns false, nothing further happens here.
                if (LoginChecker.getInstance().checkLogin(this)) {
                    FlowGiftData model = (FlowGiftData) adapter.getItem(selectedIndex);
                    if (flowInfo != null && model != null) {
                        // The gift value is a numeric string parsed as an int: with a balance of
                        // 50, a value of "100" gives 50 < 100 and only the toast shows, while "30"
                        // opens the confirmation.
                        if (flowInfo.getGiftTotal() < Integer.parseInt(model.getValue())) {
                            showToast("流量币好像不多哦~ 快去赚取吧~");
                        } else {
                            showExchangeConfirm();
                        }
                    }
                }
                break;
        }
    }

    private void showExchangeConfirm() {
        // Only onThird acts; it reads the selected gift again when pressed, so it uses whatever
        // selectedIndex holds at that moment.
        StyledDialog.buildMdAlert("提示", "是否确定进行兑换？",
                new com.hss01248.dialog.interfaces.MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {

                    }

                    @Override
                    public void onThird() {
                        FlowGiftData model = (FlowGiftData) adapter.getItem(selectedIndex);
                        presenter.pay(String.valueOf(model.getId()), Integer.parseInt(model.getValue()));
                    }
                }
        ).
                setBtnText("取消", "", "确定").setActivity(this).show();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadGifts();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout nothing more is loading, so the gift grid is a single
        // page.
        return false;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showGifts(List<FlowGiftData> data) {
        adapter.setData(data);
    }

    @Override
    public void showFlowInfo(MyFlowInfoData data) {
        // Stores the fresh balance under the shared key, then reuses loadFlowInfo so flowInfo and
        // the label both come from the cache.
        HawkUtil.put("sp_my_flow_info", GsonUtil.toJson(data));
        loadFlowInfo();
    }

    @Override
    public void showPayInfo(PayInfoData data) {
        // The balance argument is empty, so the success screen shows the balance it reads from the
        // cache; the selected gift's value becomes the exchanged amount.
        ExchangeSuccessActivity.start(this, "", ((FlowGiftData) adapter.getItem(selectedIndex)).getValue());
    }

    private class GiftAdapter extends BaseListAdapter<FlowGiftData> {

        public void setSelectedIndex(int position) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

        @Override
        public void onCountChanged(int total) {
            updateEmptyState(total);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlowGiftData model = items.get(position);
            if (convertView == null) {
                convertView = View.inflate(ExchangeActivity.this, R.layout.item_exchange_data, null);
            }
            TextView titleText = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
            // The selected row also sets reduceText, so a gift with value "30" shows "-30M币"
            // whenever that row is drawn.
            if (selectedIndex == position) {
                titleText.setTextColor(getResources().getColor(R.color.white));
                titleText.setBackground(getResources().getDrawable(R.drawable.bg_exchange_selected));
                reduceText.setText("-" + model.getValue() + "M币");
            } else {
                titleText.setTextColor(getResources().getColor(R.color.font_normal));
                titleText.setBackground(getResources().getDrawable(R.drawable.bg_exchange_normal));
            }
            titleText.setText(model.getName());
            return convertView;
        }
    }
}

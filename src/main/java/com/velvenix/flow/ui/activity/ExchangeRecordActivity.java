/*
 * Lists the user's past gift exchanges with pull-to-refresh and paging, next to the cached
 * flow-coin balance. Refresh and load-more are handed to the presenter, which answers through
 * showRecords (replace), showMoreRecords (append), the endRefreshing and endLoadingMore callbacks,
 * and showNetworkError. The adapter reports every count change to updateEmptyState, which chooses
 * between the list, the no-data layout and the network-error layout. The balance is read once,
 * from the same Hawk key the exchange screens write, and is not refreshed on this screen.
 */
package com.velvenix.flow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velvenix.flow.R;
import com.velvenix.flow.po.response.GiftRecordListData;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.presenter.GiftRecordPresenter;
import com.velvenix.flow.presenter.impl.GiftRecordPresenterImpl;
import com.velvenix.flow.ui.adapter.BaseListAdapter;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.view.GiftRecordView;

import java.util.List;

public class ExchangeRecordActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, GiftRecordView {

    /**
     * No extras are passed; the screen loads its records and balance by itself.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    private BGARefreshLayout refreshLayout;
    private ListView listView;

    private RelativeLayout netErrorLayout;
    private RelativeLayout noDataLayout;
    private GiftRecordPresenter presenter;
    private RecordAdapter adapter;

    private TextView coinText;

    /**
     * Any count change hides the error layout, so a successful load after a network error clears
     * it; 0 records shows no-data, while 5 shows the list.
     */
    private void updateEmptyState(int count) {
        netErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        presenter = new GiftRecordPresenterImpl();
        presenter.attachView(this);
        initViews();
        loadData();
    }

    private void loadData() {
        // The header is shown first; the records request is sent from
        // onBGARefreshLayoutBeginRefreshing. The balance is read only here, and an empty cache or
        // a null parse leaves the label as the layout set it.
        refreshLayout.beginRefreshing();
        String cache = HawkUtil.get("sp_my_flow_info", "");
        if (!TextUtils.isEmpty(cache)) {
            MyFlowInfoData flowInfo = GsonUtil.fromJson(cache, MyFlowInfoData.class);
            if (flowInfo != null) {
                coinText.setText("余额：" + flowInfo.getGiftTotal() + "M");
            }
        }
    }

    private void initViews() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.srl_refresh);
        listView = (ListView) findViewById(R.id.lv_records);
        coinText = (TextView) findViewById(R.id.tv_coin);
        netErrorLayout = (RelativeLayout) findViewById(R.id.rl_net_error);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        findViewById(R.id.title_back).setOnClickListener(this);
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's result goes straight to the refresh layout, which uses it to tell
        // whether a load-more is under way.
        return presenter.loadMore();
    }

    @Override
    public void endLoadingMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void endRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showRecords(List<GiftRecordListData> data) {
        adapter.setData(data);
    }

    @Override
    public void showMoreRecords(List<GiftRecordListData> data) {
        // Appends the next page to the current items, and the adapter's count change then updates
        // the visible layout.
        adapter.appendData(data);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetworkError() {
        // The error layout appears only while nothing is listed; when a refresh or page load fails
        // with records on screen, the list stays visible.
        if (adapter.getCount() <= 0) {
            netErrorLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    private class RecordAdapter extends BaseListAdapter<GiftRecordListData> {

        @Override
        public void onCountChanged(int total) {
            updateEmptyState(total);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftRecordListData model = items.get(position);
            if (convertView == null) {
                convertView = View.inflate(ExchangeRecordActivity.this, R.layout.item_exchange_record, null);
            }
            TextView titleText = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
            TextView datetimeText = (TextView) ViewFinder.findView(convertView, R.id.tv_datetime);
            TextView exchangeText = (TextView) ViewFinder.findView(convertView, R.id.tv_gift_value);

            // Each row shows the record's title, validity time and gift value as received, without
            // formatting.
            titleText.setText(model.getTitle());
            datetimeText.setText(model.getValidityTime());
            exchangeText.setText(model.getGiftValue());
            return convertView;
        }
    }
}

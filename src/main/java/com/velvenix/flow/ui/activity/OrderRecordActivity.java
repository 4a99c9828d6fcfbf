/*
 * Shows a pull-to-refresh, load-more list of recharge order records for one order type passed in
 * the launching Intent. onCreate attaches a RecordListPresenterImpl with this activity as its
 * RecordView, then starts a refresh. The refresh layout's delegate callbacks forward to
 * presenter.refresh or presenter.loadMore with the stored orderType. The presenter answers through
 * showRecords, showMoreRecords, showRefreshError, endRefreshing and endLoadingMore. The adapter
 * reports each change in item count through onCountChanged, which switches between the list and
 * the no-data view.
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
import com.velvenix.flow.view.RecordView;
import com.velvenix.flow.presenter.RecordPresenter;
import com.velvenix.flow.presenter.impl.RecordListPresenterImpl;
import com.velvenix.flow.util.ViewFinder;
import com.velvenix.flow.po.response.RecordListData;
import com.velvenix.flow.ui.adapter.BaseListAdapter;

import java.util.List;

public class OrderRecordActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, RecordView
{
    /**
     * Order type codes carried in the "type" extra; they select the title and are passed to the
     * presenter on every refresh and load-more.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_FLOW = 1;
    public static int TYPE_CALL = 2;
    public static int TYPE_COIN = 3;

    private ListView recordList;

    private RelativeLayout netErrorLayout;
    private RelativeLayout noDataLayout;

    private BGARefreshLayout refreshLayout;

    private RecordAdapter adapter;

    private RecordPresenter presenter;

    /**
     * Defaults to TYPE_FLOW, and onCreate overwrites it from the Intent before initViews runs, so
     * initTitle sees the requested type.
     */
    private int orderType = TYPE_FLOW;

    /**
     * Launches this screen for the given order type, for example TYPE_COIN (3); onCreate reads the
     * value back and falls back to TYPE_FLOW when the extra is absent.
     */
    public static void start(Activity activity, int orderType) {
        Intent starter = new Intent(activity, OrderRecordActivity.class);
        starter.putExtra("type", orderType);
        activity.startActivity(starter);
    }

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);

        presenter = new RecordListPresenterImpl();
        // The presenter must be attached before beginRefreshing below, because that refresh calls
        // presenter.refresh.
        presenter.attachView(this);

        orderType = getIntent().getIntExtra("type", TYPE_FLOW);
        // initViews must run before beginRefreshing so that refreshLayout is assigned and its
        // delegate set; beginRefreshing then triggers onBGARefreshLayoutBeginRefreshing and the
        // first load.
        initViews();
        refreshLayout.beginRefreshing();
    }

    /**
     * Chooses the visible state from the item count: 0 shows the no-data layout and hides the
     * list, and any positive count shows the list. The error layout is always hidden here, so a
     * later successful load clears an earlier error view.
     */
    private void updateStateViews(int count){
        netErrorLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        recordList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        initTitle();

        refreshLayout = (BGARefreshLayout)findViewById(R.id.srl_refresh);
        recordList = (ListView)findViewById(R.id.lv_records);
        netErrorLayout = (RelativeLayout) findViewById(R.id.rl_net_error);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);

        adapter = new RecordAdapter();
        recordList.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        // Registering this activity as delegate routes pull and load-more gestures to the two
        // onBGARefreshLayout callbacks below.
        refreshLayout.setDelegate(this);
    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.title_center);
        // TYPE_ALL (0) and any other unmatched code fall through to the generic orders title.
        if (orderType==TYPE_FLOW) {
            titleView.setText("流量充值记录");
        } else if (orderType==TYPE_CALL) {
            titleView.setText("话费充值记录");
        } else if (orderType==TYPE_COIN) {
            titleView.setText("Q币充值记录");
        } else {
            titleView.setText("我的订单");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.refresh(orderType);
    }

    @Override
    public void showRecords(List<RecordListData> records) {
        adapter.setData(records);
    }

    @Override
    public void showMoreRecords(List<RecordListData> records) {
        adapter.appendData(records);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRefreshError() {
        // An error only takes over the screen when nothing is listed yet; if 20 rows are already
        // shown and a pull fails, those rows stay visible.
        if (adapter.getCount() <= 0){
            netErrorLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
       // Returning true keeps the load-more footer active until endLoadingMore is called; the
       // presenter decides whether there is more to fetch.
       return presenter.loadMore(orderType);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Binds RecordListData rows and forwards every count change reported by BaseListAdapter to
     * updateStateViews.
     */
    private class RecordAdapter extends BaseListAdapter<RecordListData> {

        @Override
        public void onCountChanged(int count) {
            updateStateViews(count);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordListData data = items.get(position);

            // Reuses a recycled row when ListView supplies one; ViewFinder.findView then looks up
            // the child views within that row.
            if (convertView == null){
                convertView = View.inflate(OrderRecordActivity.this, R.layout.item_order_record, null);
            }

            TextView tvSubtitle = (TextView) ViewFinder.findView(convertView, R.id.tv_subtitle);
            TextView tvTitle = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
            TextView tvContent = (TextView) ViewFinder.findView(convertView, R.id.tv_content);
            TextView tvDatetime = (TextView) ViewFinder.findView(convertView, R.id.tv_datetime);
            TextView tvState = (TextView) ViewFinder.findView(convertView, R.id.tv_state);
            tvSubtitle.setText(data.getSubtitle());
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            tvDatetime.setText(data.getDateTime());
            tvState.setText(data.getState());
            // The color is reset to normal blue on every bind because rows are recycled; without
            // this, a row that once showed a highlighted state would keep that color.
            tvState.setTextColor(getResources().getColor(R.color.normal_blue));
            // A non-empty state text containing 中 gets the highlight color, while an empty or null
            // state stays blue.
            if (!TextUtils.isEmpty(data.getState()) && data.getState().contains("中")){
                tvState.setTextColor(getResources().getColor(R.color.font_highlight));
            }
            return convertView;
        }
    }

}
